/*
 * Confirm handler that empties the point list and map, then refreshes the bottom bar before
 * closing the dialog, so the refresh sees the emptied list. Cancel only closes the dialog.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class ClearPointsListener implements ConfirmDialog.ConfirmListener {

    final MapRightInputActivity activity;

    ClearPointsListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.latLngList.clear();
        activity.tencentMap.clear();
        activity.refreshBottomLayout();
        activity.dismissConfirmDialog();
    }

}
