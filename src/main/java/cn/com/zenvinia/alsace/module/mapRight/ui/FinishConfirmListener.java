/*
 * Confirm handler for the input screen. Both buttons close the dialog, and confirm then asks the
 * activity to open the location settings.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class FinishConfirmListener implements ConfirmDialog.ConfirmListener {

    final MapRightInputActivity activity;

    FinishConfirmListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.openLocationSettings();
    }
}
