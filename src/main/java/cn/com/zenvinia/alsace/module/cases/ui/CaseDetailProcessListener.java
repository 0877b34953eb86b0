/*
 * Click handler that opens the case process screen and passes the detail activity's caseId under
 * "case_id". The id is read at click time, not when the listener is built.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.view.View;

class CaseDetailProcessListener implements View.OnClickListener {
    final CaseDetailActivity activity;

    CaseDetailProcessListener(CaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaseProcessActivity.class);
        intent.putExtra("case_id", activity.caseId);
        activity.startActivity(intent);
    }
}
