/*
 * Per-thread Calendar holder: each thread's first get() creates an instance in the default time
 * zone and locale.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import java.util.Calendar;

class GridCalendarLocal extends ThreadLocal<Calendar> {
	GridCalendarLocal(HPullToRefreshGridView view) {
		listView = view;
	}

	protected Calendar initialValue() {
		return createCalendar();
	}

	protected Calendar createCalendar() {
		return Calendar.getInstance();
	}

	final HPullToRefreshGridView listView;
}
