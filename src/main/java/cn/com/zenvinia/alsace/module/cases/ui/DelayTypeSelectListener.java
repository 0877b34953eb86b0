/*
 * Handles a choice in the delay-type dialog by storing the type on the case handling activity and
 * showing its name in the type field. If the type's getCanEdit is true, it sets delayRequested and
 * shows the day input; otherwise it clears the flag and hides the input. The dialog is dismissed
 * only after the activity has been updated.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.dialog.DelayTypeDialog;
import cn.com.zenvinia.protocol.CloudCase;

class DelayTypeSelectListener implements DelayTypeDialog.DelayTypeSelectListener {
    final CaseHandleActivity activity;
    final DelayTypeDialog dialog;

    DelayTypeSelectListener(CaseHandleActivity activity, DelayTypeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSelect(CloudCase.DelayType type) {
        activity.delayType = type;
        activity.typeText.setText(type.getName());

        if (type.getCanEdit()) {
            activity.delayRequested = true;
            activity.dayLayout.setVisibility(View.VISIBLE);
        } else {
            activity.delayRequested = false;
            activity.dayLayout.setVisibility(View.GONE);
        }

        dialog.dismiss();
    }
}
