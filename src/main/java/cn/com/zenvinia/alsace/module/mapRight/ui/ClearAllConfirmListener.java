/*
 * Confirm handler for clearing everything on the input screen. Cancel only closes the dialog.
 * Confirm also clears the map and the point list, hides the third bottom bar and shows the start
 * layout again.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class ClearAllConfirmListener implements ConfirmDialog.ConfirmListener {

    final MapRightInputActivity activity;

    ClearAllConfirmListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.tencentMap.clear();
        activity.latLngList.clear();
        activity.bottomLayoutThree.setVisibility(View.GONE);
        activity.startLayout.setVisibility(View.VISIBLE);
    }

}
