/*
 * Click listener that finishes the claim review activity it holds, whichever view was clicked.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ClaimReviewFinishListener implements View.OnClickListener {
    final MapRightClaimReviewActivity activity;

    ClaimReviewFinishListener(MapRightClaimReviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
