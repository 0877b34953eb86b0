/*
 * Routes clicks on the submit layout to RegInfoReviewDetailActivity.submit, which checks the
 * decision and reasons before sending anything.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.view.View;

class RegInfoReviewDetailSubmitListener implements View.OnClickListener {

    final RegInfoReviewDetailActivity activity;

    RegInfoReviewDetailSubmitListener(RegInfoReviewDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
