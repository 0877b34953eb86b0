/*
 * Finishes the owning WebActivity when clicked; WebActivity installs it as its back-button
 * handler.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WebActivity activity;

    CloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
