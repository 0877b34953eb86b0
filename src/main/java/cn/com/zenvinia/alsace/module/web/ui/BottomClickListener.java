/*
 * Forwards a bottom-bar click to WebActivity.confirm, which may finish the activity with a result.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.view.View;

class BottomClickListener implements View.OnClickListener {

    final WebActivity activity;

    BottomClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm();
    }

}
