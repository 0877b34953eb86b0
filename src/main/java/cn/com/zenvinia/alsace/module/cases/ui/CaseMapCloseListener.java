/*
 * Click handler holding a CaseMapActivity and finishing it on any click, whichever view was
 * tapped.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseMapCloseListener implements View.OnClickListener {

    final CaseMapActivity activity;

    CaseMapCloseListener(CaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
