/*
 * Click handler that asks the footer's owning gesture list view to load more, tagging the request
 * as MANUAL.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.view.View;

class GestureListLoadMoreClick implements View.OnClickListener {
	GestureListLoadMoreClick(HPullToRefreshGestureListView.LoadMoreFooter footer) {
		owner = footer;
	}

	public void onClick(View v) {
		owner.gestureListView.setLoadMore(HPullToRefreshGestureListView.EventSource.MANUAL);
	}

	final HPullToRefreshGestureListView.LoadMoreFooter owner;
}
