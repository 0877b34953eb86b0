/*
 * Shows a web page with a thin horizontal progress bar added to the inflated layout, and tracks
 * loading with its own flag. Each onWebReady shows the bar and loads the URL, and progress reports
 * move the bar. onLoadFinished fills the bar, warns on failure and fades it out. The loading flag
 * is true only from the start of a load until onLoadFinished, and isLoading reports it.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.com.zenvinia.alsace.R;

public class WaitRefreshWebFragment extends BaseWebFragment {

    private WebView webView2;
    private ProgressBar progressBar;
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view_wait_refresh, container, false);
        ViewGroup webRootView = (ViewGroup) rootView;
        webView2 = (WebView) rootView.findViewById(R.id.id_activity_web_view);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A width of -1 is MATCH_PARENT, so the bar spans the full width at 10 pixels high.
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(-1, 10));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.top_loading_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webRootView.addView(progressBar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView(webView2);
    }

    @Override
    public void onWebReady() {
        super.onWebReady();
        if (progressBar != null) {
            progressBar.setAlpha(1.0f);
        }
        if (webView2 != null) {
            loading = true;
            webView2.loadUrl(getUrl());
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        if (progressBar != null) {
            // This hook never receives 100, because WebProgressListener routes that value to
            // onLoadFinished instead.
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onLoadFinished(boolean success) {
        super.onLoadFinished(success);
        progressBar.setProgress(100);
        if (!success) {
            showToast("网络不稳定，请刷新重试");
        }
        loading=false;
        if (progressBar != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            // Fill-after keeps the bar in its faded end state instead of snapping back to visible
            // when the animation ends.
            animation.setFillAfter(true);
            progressBar.startAnimation(animation);
        }
    }

    @Override
    public boolean isLoading() {
        // Before the view is created, this falls back to the base answer, false.
        return webView2 != null ? loading : super.isLoading();
    }
}
