/*
 * Click handler that, on any click, calls openDetail on the CaseMapActivity passed to its
 * constructor.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseMapRefreshListener implements View.OnClickListener {

    final CaseMapActivity activity;

    CaseMapRefreshListener(CaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail();
    }
}
