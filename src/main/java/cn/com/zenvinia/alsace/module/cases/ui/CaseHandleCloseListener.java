/*
 * Click handler that closes the case handling screen by finishing the activity it holds.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseHandleCloseListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandleCloseListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
