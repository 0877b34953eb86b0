/*
 * Confirm handler for the input screen. Both buttons close the dialog first, and confirm then
 * calls resetToAutoMode on the activity.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class ResetConfirmListener implements ConfirmDialog.ConfirmListener {

    final MapRightInputActivity activity;

    ResetConfirmListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.resetToAutoMode();
    }

}
