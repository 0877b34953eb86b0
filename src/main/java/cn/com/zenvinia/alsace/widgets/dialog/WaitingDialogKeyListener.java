/*
 * Handles the back key for the waiting dialog: it dismisses the dialog and, while the activity is
 * not finishing and isOnSaving is false, also runs the activity's back handling. Returning false
 * leaves every key unconsumed.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.com.zenvinia.library.base.HCFBaseActivity;

final class WaitingDialogKeyListener implements DialogInterface.OnKeyListener {
    HCFBaseActivity activity;


    WaitingDialogKeyListener(HCFBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            if (activity != null && !activity.isFinishing()&&!activity.isOnSaving()) {
                activity.onBackPressed();
            }
        }
        return false;
    }
}
