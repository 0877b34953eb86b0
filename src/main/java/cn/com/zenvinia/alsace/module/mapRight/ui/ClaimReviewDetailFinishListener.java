/*
 * Click listener that finishes the claim review detail activity it was built with, whatever view
 * it is attached to.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ClaimReviewDetailFinishListener implements View.OnClickListener {
    final MapRightClaimReviewDetailActivity activity;

    ClaimReviewDetailFinishListener(MapRightClaimReviewDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
