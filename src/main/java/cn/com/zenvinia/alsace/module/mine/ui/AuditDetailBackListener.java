/*
 * Click handler that closes the audit detail screen by finishing the activity it was built with.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class AuditDetailBackListener implements View.OnClickListener {
    final AuditListDetailActivity activity;

    AuditDetailBackListener(AuditListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
