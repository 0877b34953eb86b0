/*
 * Confirm-dialog listener that closes the dialog on either answer; on confirm it shows a loading
 * message and asks the repository to update the activity's current record with flag true under
 * task ID 355, passing the activity to receive the result.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class ClaimReviewDetailAltDecisionCallback implements ConfirmDialog.ConfirmListener {
    final MapRightClaimReviewDetailActivity activity;

    ClaimReviewDetailAltDecisionCallback(MapRightClaimReviewDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        activity.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        activity.dismissConfirmDialog();
        activity.showLoading("正在处理，请稍后...");
        activity.claimRepository.updateClaimDetail(355, activity.recordId, true, activity);
    }
}
