/*
 * Turns raw WebView progress into calls on the fragment's hooks, treating 100 as the end of a
 * successful load.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import cn.com.zenvinia.alsace.module.web.model.HCFWbBridge;
import cn.com.zenvinia.library.util.Logger;

class WebProgressListener implements HCFWbBridge.OnProgressChangedListener {

    final BaseWebFragment fragment;

    WebProgressListener(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        Logger.logDebug(fragment.TAG, "onProgressChanged newProgress = " + newProgress);
        // Values above 100 are clamped; for example, 105 becomes 100 and ends the load as
        // successful.
        if (newProgress > 100) {
            newProgress = 100;
        }
        if (newProgress == 100) {
            fragment.onLoadFinished(true);
        } else {
            fragment.onProgressChanged(newProgress);
        }
    }

}
