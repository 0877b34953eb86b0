package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.module.mine.ui.SettingActivity;

/**
 * Opens the settings screen from the title bar's right icon.
 */
class OpenSettingsListener implements View.OnClickListener {

    final MainActivity activity;

    OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
