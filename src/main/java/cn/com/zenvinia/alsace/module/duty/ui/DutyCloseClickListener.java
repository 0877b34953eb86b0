/*
 * Closes the duty screen: a click on the back button this listener is given to finishes the held
 * DutyActivity.
 */
package cn.com.zenvinia.alsace.module.duty.ui;

import android.view.View;

class DutyCloseClickListener implements View.OnClickListener {
    final DutyActivity activity;

    DutyCloseClickListener(DutyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
