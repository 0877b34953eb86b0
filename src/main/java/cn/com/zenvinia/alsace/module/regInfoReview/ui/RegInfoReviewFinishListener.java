package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.view.View;

/**
 * Closes the list screen on click. It is passed to showBackButton.
 */
class RegInfoReviewFinishListener implements View.OnClickListener {

    final RegInfoReviewActivity activity;

    RegInfoReviewFinishListener(RegInfoReviewActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
