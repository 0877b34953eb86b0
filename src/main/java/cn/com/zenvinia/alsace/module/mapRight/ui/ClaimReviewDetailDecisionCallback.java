/*
 * Confirm-dialog listener that closes the dialog on either answer; on confirm it shows a loading
 * message and asks the repository to update the activity's record with flag false under task ID
 * 356, passing the activity as callback.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class ClaimReviewDetailDecisionCallback implements ConfirmDialog.ConfirmListener {
    final MapRightClaimReviewDetailActivity activity;

    ClaimReviewDetailDecisionCallback(MapRightClaimReviewDetailActivity activity) {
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
        activity.claimRepository.updateClaimDetail(356, activity.recordId, false, activity);
    }
}
