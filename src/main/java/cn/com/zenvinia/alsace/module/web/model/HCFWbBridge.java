/*
 * Receives page-load progress from a WebView as its chrome client, logs each value and passes it
 * unchanged to at most one registered listener; with no listener set the value is only logged and
 * handed to the default handler.
 */
package cn.com.zenvinia.alsace.module.web.model;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.zenvinia.library.util.Logger;

public class HCFWbBridge extends WebChromeClient {

    public static interface OnProgressChangedListener {

        public void onProgressChanged(int newProgress);
    }

    private static final String TAG = HCFWbBridge.class.getSimpleName();

    private OnProgressChangedListener mOnProgressChangedListenner;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.logDebug(TAG, "HCFWbBridge onProgressChanged newProgress = " + newProgress);
        super.onProgressChanged(view, newProgress);
        if (mOnProgressChangedListenner != null) {
            mOnProgressChangedListenner.onProgressChanged(newProgress);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener l) {
        this.mOnProgressChangedListenner = l;
    }
}
