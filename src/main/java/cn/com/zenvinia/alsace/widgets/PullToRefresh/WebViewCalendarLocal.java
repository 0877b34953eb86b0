/*
 * Gives each thread its own Calendar, built on that thread's first get through createCalendar,
 * which a subclass may override.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import java.util.Calendar;

class WebViewCalendarLocal extends ThreadLocal<Calendar> {
	WebViewCalendarLocal(HPullToRefreshWebView view) {
		webView = view;
	}

	protected Calendar initialValue() {
		return createCalendar();
	}

	protected Calendar createCalendar() {
		return Calendar.getInstance();
	}

	final HPullToRefreshWebView webView;
}
