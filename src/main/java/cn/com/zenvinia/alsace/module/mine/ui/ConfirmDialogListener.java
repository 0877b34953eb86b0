/*
 * Routes the rebind dialog's two buttons back to ReBindActivity. Both paths first close the
 * dialog, and only the confirm path goes on to submit.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

/**
 * Rebind confirmation: confirm sends the bind, cancel only closes the dialog.
 */
class ConfirmDialogListener implements ConfirmDialog.ConfirmListener {
    final ReBindActivity activity;

    ConfirmDialogListener(ReBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before submitRebind, so it is already closed when the bind
        // request starts.
        activity.dismissConfirmDialog();
        activity.submitRebind();
    }
}
