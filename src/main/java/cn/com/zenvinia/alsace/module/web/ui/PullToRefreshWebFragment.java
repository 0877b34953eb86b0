/*
 * Shows a web page inside a pull-to-refresh container and uses the container's refreshing state as
 * the loading indicator. The inner WebView is handed to setupWebView once the view exists. After
 * that, onWebReady puts the container into its refreshing state and a pull down reloads the URL.
 * onLoadFinished ends the refreshing state and warns on failure.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshWebView;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class PullToRefreshWebFragment extends BaseWebFragment implements PullToRefreshBase.OnRefreshListener2<WebView> {

    private HPullToRefreshWebView refreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view_pull_to_refresh, container, false);
        refreshView = (HPullToRefreshWebView) rootView.findViewById(R.id.id_activity_web_view);
        refreshView.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, since refreshView is only assigned there.
        setupWebView((WebView) refreshView.getRefreshableView());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshBase) {
        ((WebView) refreshView.getRefreshableView()).loadUrl(getUrl());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshBase) {

    }

    @Override
    public void onWebReady() {
        super.onWebReady();
        // Skipped while already refreshing, so a second ready call does not restart the refreshing
        // state.
        if (refreshView != null && !refreshView.isRefreshing()) {
            refreshView.setRefreshing();
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
    }

    @Override
    public void onLoadFinished(boolean success) {
        super.onLoadFinished(success);
        refreshView.setRefreshComplete(true);
        if (!success) {
            showToast("网络不稳定，请刷新重试");
        }
    }

    @Override
    public boolean isLoading() {
        // Before the view is created, this falls back to the base answer, false.
        return refreshView != null ? refreshView.isRefreshing() : super.isLoading();
    }
}
