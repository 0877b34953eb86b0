/*
 * Click handler bound to one CaseProcessActivity; each click finishes that activity, ignoring
 * which view fired it.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseProcessCloseListener implements View.OnClickListener {

    final CaseProcessActivity activity;

    CaseProcessCloseListener(CaseProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
