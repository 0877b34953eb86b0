package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

/**
 * The bind button asks for confirmation first; the bind itself is sent from ConfirmDialogListener.
 */
class ReBindClickListener implements View.OnClickListener {
    final ReBindActivity activity;

    ReBindClickListener(ReBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
