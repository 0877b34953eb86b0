/*
 * Click handler that leaves the change-phone screen by finishing the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class ChangePhoneBackListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;

    ChangePhoneBackListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
