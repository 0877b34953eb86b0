/*
 * Turns push delivery on or off through the push library when the switch changes. It then saves
 * the choice under a key built from the current user's id.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.CompoundButton;

import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both push calls are given the Application context rather than the activity itself.
        if (isChecked) {
            JPushInterface.resumePush(activity.getApplication());
        } else {
            JPushInterface.stopPush(activity.getApplication());
        }

        // push preference is stored per user
        PreferenceUtils.putBoolean("SP_KEY_CAN_PUSH_" + activity.loginDataManager.getUserId(), isChecked);
    }
}
