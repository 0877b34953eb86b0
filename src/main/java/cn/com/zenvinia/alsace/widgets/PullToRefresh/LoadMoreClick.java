/*
 * Tapping the load-more footer asks the footer's list view to load more, flagging the request as
 * manually triggered.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.view.View;

class LoadMoreClick implements View.OnClickListener {
	LoadMoreClick(HPullToRefreshSwipeListView.LoadMoreFooter footer) {
		owner = footer;
	}

	public void onClick(View v) {
		owner.listView.setLoadMore(HPullToRefreshSwipeListView.EventSource.MANUAL);
	}

	final HPullToRefreshSwipeListView.LoadMoreFooter owner;
}
