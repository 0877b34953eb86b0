/*
 * Click handler that asks the footer's owning list view to load more, tagging the request as
 * MANUAL.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.view.View;

class ListLoadMoreClick implements View.OnClickListener {
	ListLoadMoreClick(HPullToRefreshListView.LoadMoreView loadMoreView) {
		owner = loadMoreView;
	}

	public void onClick(View v) {
		owner.listView.setLoadMore(HPullToRefreshListView.EventSource.MANUAL);
	}

	final HPullToRefreshListView.LoadMoreView owner;
}
