/*
 * Click handler that asks the footer's owning grid view to load more, tagging the request as
 * MANUAL.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.view.View;

class GridLoadMoreClick implements View.OnClickListener {
	GridLoadMoreClick(HPullToRefreshGridView.LoadMoreFooter footer) {
		owner = footer;
	}

	public void onClick(View v) {
		owner.gridView.setLoadMore(HPullToRefreshGridView.EventSource.MANUAL);
	}

	final HPullToRefreshGridView.LoadMoreFooter owner;
}
