package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.view.View;

/**
 * Closes the detail screen on click. It is passed to showBackButton.
 */
class RegInfoReviewDetailFinishListener implements View.OnClickListener {

    final RegInfoReviewDetailActivity activity;

    RegInfoReviewDetailFinishListener(RegInfoReviewDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
