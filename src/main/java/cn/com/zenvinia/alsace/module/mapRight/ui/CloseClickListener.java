/*
 * Closes the MapRightClaimResultActivity it was built with by calling finish on it when the view
 * is clicked.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * 点击关闭当前页面
 */
class CloseClickListener implements View.OnClickListener {
    final MapRightClaimResultActivity activity;

    CloseClickListener(MapRightClaimResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
