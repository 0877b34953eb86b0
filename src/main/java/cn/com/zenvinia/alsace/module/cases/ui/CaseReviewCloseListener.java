/*
 * Click handler that finishes the CaseReviewActivity given at construction whenever its view is
 * clicked.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseReviewCloseListener implements View.OnClickListener {

    final CaseReviewActivity activity;

    CaseReviewCloseListener(CaseReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
