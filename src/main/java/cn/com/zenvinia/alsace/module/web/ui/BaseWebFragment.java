/*
 * Holds the page URL and the WebView of a web screen and turns them into a configured browser that
 * reports its progress to subclasses. A subclass calls setupWebView with its own WebView after
 * setUrl. If the URL is set, the view gets a chrome client whose progress flows through
 * WebProgressListener back into onProgressChanged and onLoadFinished, and onWebReady is then
 * called to start work. The three hooks and isLoading do nothing here and are meant to be
 * overridden.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.module.web.model.HCFWbBridge;

public class BaseWebFragment extends AppBaseFragment {

    String TAG = BaseWebFragment.class.getSimpleName();
    private String url;
    private WebView webView;

    protected void setupWebView(WebView webView) {
        this.webView = webView;
        // With a null or empty URL nothing is configured, and the load is reported at once as
        // failed.
        if (!TextUtils.isEmpty(getUrl())) {
            HCFWbBridge wbBridge = new HCFWbBridge();
            wbBridge.setOnProgressChangedListener(new WebProgressListener(this));
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.setWebChromeClient(wbBridge);
            this.webView.setDrawingCacheEnabled(true);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true); // 关键点
            webSettings.setSupportMultipleWindows(false);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            // Storage paths are set only while the fragment is attached to an activity; getDir
            // with mode 0 creates private directories under the app's data folder.
            if (getActivity() != null) {
                webSettings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
                webSettings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
                webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0)
                        .getPath());
            }
            webSettings.setPluginState(PluginState.ON_DEMAND);
            webSettings.setRenderPriority(RenderPriority.HIGH);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }
            onWebReady();
        } else {
            onLoadFinished(false);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * The base answer is always false; subclasses report their own loading state.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * Does nothing if setupWebView was never called.
     */
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void onWebReady() {
    }

    public void onProgressChanged(int newProgress) {

    }

    public void onLoadFinished(boolean success) {
    }
}
