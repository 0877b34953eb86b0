/*
 * Tapping the load-more view asks its owning pull-to-refresh web view to load more, flagged as
 * manually triggered.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.view.View;

class WebViewLoadMoreClick implements View.OnClickListener {
	WebViewLoadMoreClick(HPullToRefreshWebView.LoadMoreView loadMoreView) {
		owner = loadMoreView;
	}

	public void onClick(View v) {
		owner.webView.setLoadMore(HPullToRefreshWebView.EventSource.MANUAL);
	}

	final HPullToRefreshWebView.LoadMoreView owner;
}
