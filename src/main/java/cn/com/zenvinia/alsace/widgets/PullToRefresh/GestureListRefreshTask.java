/*
 * Deferred refresh result for the gesture list view. When run, it completes the refresh, routes
 * the message and settles the load-more footer. It then shows DefaultEmptyView after a failure or
 * NoDataEmptyView after a success.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

class GestureListRefreshTask implements Runnable {
	GestureListRefreshTask(HPullToRefreshGestureListView owner, boolean refreshComplete, String message, boolean loadingComplete) {
		this.owner = owner;
		this.refreshComplete = refreshComplete;
		this.message = message;
		this.loadingComplete = loadingComplete;
	}

	public void run() {
		owner.completeRefreshNow(refreshComplete);
		owner.setRefreshedMessage(message);
		owner.setLoadingComplete(loadingComplete);
		owner.mEmptyContainer.showView(!refreshComplete ? DefaultEmptyView.class : NoDataEmptyView.class);
	}

	final HPullToRefreshGestureListView owner;
	final boolean refreshComplete;
	final String message;
	final boolean loadingComplete;
}
