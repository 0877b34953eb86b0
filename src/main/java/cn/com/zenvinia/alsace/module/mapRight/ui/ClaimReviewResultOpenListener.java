/*
 * Click listener that opens MapRightClaimReviewResultActivity, using the review activity it holds
 * as the starting context.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.view.View;

class ClaimReviewResultOpenListener implements View.OnClickListener {
    final MapRightClaimReviewActivity activity;

    ClaimReviewResultOpenListener(MapRightClaimReviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MapRightClaimReviewResultActivity.class));
    }
}
