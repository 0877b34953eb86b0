/*
 * Turns the activity's arrow icon back whenever the dialog closes, however it was closed, by
 * calling rotateArrow with false.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.DialogInterface;

class PerfectInfoDismissListener implements DialogInterface.OnDismissListener {
    final PerfectInfoActivity activity;

    PerfectInfoDismissListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.rotateArrow(false, activity.arrowIcon);
    }
}
