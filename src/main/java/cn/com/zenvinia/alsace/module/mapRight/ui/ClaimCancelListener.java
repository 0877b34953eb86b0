/*
 * Handles the confirm dialog for dropping a claim. Cancel only closes the dialog. Confirm closes
 * it, shows a loading message and sends claimVillage with isClaim false (task 365), with the
 * activity as the callback for the answer.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

/**
 * Cancels the unit's claim of the village once confirmed.
 */
class ClaimCancelListener implements ConfirmDialog.ConfirmListener {
    final MapRightVillageDetailActivity activity;

    ClaimCancelListener(MapRightVillageDetailActivity activity) {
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
        activity.mapRightManager.claimVillage(LoginDataManager.getInstance().getUserId(), activity.relationCode, false, activity);
    }
}
