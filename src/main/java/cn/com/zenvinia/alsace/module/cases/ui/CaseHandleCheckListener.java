/*
 * Click handler that starts submission on the case handling screen by calling the activity's
 * submit.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseHandleCheckListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandleCheckListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
