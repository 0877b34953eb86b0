/*
 * Click handler that closes the CaseMapActivity it was built with by calling finish on it.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseMapBackListener implements View.OnClickListener {

    final CaseMapActivity activity;

    CaseMapBackListener(CaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
