/*
 * Dialog dismiss handler that calls animateArrow(false) on the case handling screen whenever the
 * dialog closes, however it was dismissed.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.DialogInterface;

class CaseHandleDismissListener implements DialogInterface.OnDismissListener {
    final CaseHandleActivity activity;

    CaseHandleDismissListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.animateArrow(false);
    }
}
