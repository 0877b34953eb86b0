/*
 * Closes the claim detail screen when the bound view is tapped, returning to whichever screen
 * opened it.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MapRightClaimDetailActivity activity;

    FinishClickListener(MapRightClaimDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
