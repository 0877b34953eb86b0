/*
 * Click handler that closes the case detail screen by finishing the activity passed to its
 * constructor.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseDetailCloseListener implements View.OnClickListener {
    final CaseDetailActivity activity;

    CaseDetailCloseListener(CaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
