/*
 * Ties one reason checkbox to the adapter's ReasonSelectListener, passing along the RejectReason
 * that the row was bound to.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.widget.CompoundButton;

import cn.com.zenvinia.protocol.CloudMine.RejectReason;

class ReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RegInfoReviewDetailActivity.ReasonAdapter adapter;
    final RejectReason reason;

    ReasonCheckedListener(RegInfoReviewDetailActivity.ReasonAdapter adapter, RejectReason reason) {
        this.adapter = adapter;
        this.reason = reason;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads adapter.listener when the box changes, so a listener set after binding still
        // receives the event.
        adapter.listener.onReasonChecked(isChecked, reason);
    }
}
