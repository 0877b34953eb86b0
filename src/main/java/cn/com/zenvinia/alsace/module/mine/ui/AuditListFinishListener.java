/*
 * Click handler that closes the AuditListActivity it was built with by calling finish on it,
 * whatever view was clicked.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class AuditListFinishListener implements View.OnClickListener {

    final AuditListActivity ctx;

    AuditListFinishListener(AuditListActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        this.ctx.finish();
    }
}
