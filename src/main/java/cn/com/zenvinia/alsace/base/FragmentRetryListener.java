/*
 * Click listener that AppBaseFragment.showEmptyView puts on the default no-data icon; a tap calls
 * setRefreshing on the list it was built with.
 */
package cn.com.zenvinia.alsace.base;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

class FragmentRetryListener implements View.OnClickListener {

    final AppBaseFragment fragment;
    final HPullToRefreshListView listView;

    FragmentRetryListener(AppBaseFragment fragment, HPullToRefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        this.listView.setRefreshing();
    }
}
