/*
 * Keeps the detail activity's selectedReasons in step with the reason checkboxes.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import cn.com.zenvinia.protocol.CloudMine.RejectReason;

class RejectReasonChangeListener implements RegInfoReviewDetailActivity.ReasonSelectListener {

    final RegInfoReviewDetailActivity activity;

    RejectReasonChangeListener(RegInfoReviewDetailActivity act) {
        activity=act;
    }

    @Override
    public void onReasonChecked(boolean isChecked, RejectReason reason) {
        if(isChecked) {
            // Checking a reason that is already present just overwrites it; removing an absent one
            // is a no-op.
            activity.selectedReasons.put(reason,reason);
        }else {
            activity.selectedReasons.remove(reason);
        }
    }

}
