/*
 * Click handler that closes the case law screen by finishing the activity passed in.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseLawCloseListener implements View.OnClickListener {
    final CaseLawActivity activity;

    CaseLawCloseListener(CaseLawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
