/*
 * Click listener that AppBaseActivity.showEmptyView puts on the default no-data icon; a tap calls
 * setRefreshing on the list it was built with.
 */
package cn.com.zenvinia.alsace.base;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

class NoDataRetryListener implements View.OnClickListener {

    final AppBaseActivity activity;
    final HPullToRefreshListView listView;

    NoDataRetryListener(AppBaseActivity activity, HPullToRefreshListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        this.listView.setRefreshing();
    }
}
