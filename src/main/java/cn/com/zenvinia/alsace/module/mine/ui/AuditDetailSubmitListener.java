/*
 * Click handler that passes a button press to the audit detail activity's submit(), so the submit
 * logic stays in the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class AuditDetailSubmitListener implements View.OnClickListener {
    final AuditListDetailActivity activity;

    AuditDetailSubmitListener(AuditListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
