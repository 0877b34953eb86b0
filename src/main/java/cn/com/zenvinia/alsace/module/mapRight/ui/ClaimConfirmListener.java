/*
 * Handles the confirm dialog for claiming a village. Cancel only closes the dialog. Confirm closes
 * it, shows a loading message and sends claimVillage with isClaim true (task 364), with the
 * activity as the callback for the answer.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

/**
 * Claims the village for the user's unit once confirmed.
 */
class ClaimConfirmListener implements ConfirmDialog.ConfirmListener {
    final MapRightVillageDetailActivity activity;

    ClaimConfirmListener(MapRightVillageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.showLoading("提交中...");
        activity.mapRightManager.claimVillage(LoginDataManager.getInstance().getUserId(), activity.relationCode, true, activity);
    }
}
