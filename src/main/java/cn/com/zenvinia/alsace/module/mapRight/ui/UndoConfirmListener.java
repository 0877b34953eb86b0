/*
 * Confirm handler for the input screen. Both buttons close the dialog first, and confirm then
 * calls beginDraw on the activity.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class UndoConfirmListener implements ConfirmDialog.ConfirmListener {

    final MapRightInputActivity activity;

    UndoConfirmListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.beginDraw();
    }

}
