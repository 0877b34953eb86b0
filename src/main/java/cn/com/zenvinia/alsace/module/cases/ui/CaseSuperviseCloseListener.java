/*
 * Click handler keeping a CaseSuperviseActivity reference and calling finish on it each time it is
 * clicked.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseSuperviseCloseListener implements View.OnClickListener {

    final CaseSuperviseActivity activity;

    CaseSuperviseCloseListener(CaseSuperviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
