/*
 * Closes the case list screen: a click on the view this listener is attached to finishes the held
 * CaseListActivity.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseListCloseClickListener implements View.OnClickListener {
    final CaseListActivity activity;

    CaseListCloseClickListener(CaseListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
