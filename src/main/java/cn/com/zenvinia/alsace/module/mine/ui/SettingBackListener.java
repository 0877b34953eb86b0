/*
 * Click handler that leaves the settings screen by finishing the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
