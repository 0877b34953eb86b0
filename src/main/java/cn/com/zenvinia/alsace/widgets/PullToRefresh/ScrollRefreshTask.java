/*
 * Deferred completion for the pull-to-refresh scroll view. When run, it completes the refresh. If
 * showViewWhenDone is true, it then turns off showing views during refresh and pull.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

class ScrollRefreshTask implements Runnable {
	ScrollRefreshTask(HPullToRefreshScrollView owner, boolean refreshComplete, boolean showViewWhenDone) {
		this.owner = owner;
		this.refreshComplete = refreshComplete;
		this.showViewWhenDone = showViewWhenDone;
	}

	public void run() {
		owner.completeRefreshNow(refreshComplete);
		if(showViewWhenDone) {
			owner.setShowViewWhileRefreshing(false);
			owner.setShowViewWhilePull(false);
		}
	}

	final HPullToRefreshScrollView owner;
	final boolean refreshComplete;
	final boolean showViewWhenDone;
}
