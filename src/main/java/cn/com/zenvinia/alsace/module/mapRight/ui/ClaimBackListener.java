/*
 * Click listener that finishes the MapRightClaimActivity passed to it, closing that screen when
 * its back control is tapped.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * MapRightClaimActivity 返回监听器
 */
class ClaimBackListener implements View.OnClickListener {

    /**
     * The screen to close, fixed at construction.
     */
    final MapRightClaimActivity activity;

    ClaimBackListener(MapRightClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
