/*
 * Checks the settings screen with the installed version set to one the update check treats as
 * newest, then checks the push switch across two users on one device. Settings are reached from
 * the main screen's title bar through openRefreshing. It waits until the stored user data has been
 * replaced, so the screen's own refresh cannot land after a check. The first user turns push off
 * and logs out through the user info screen. The second user then logs in and finds push on, while
 * the first user's preference stays off.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules settings rest on: with the newest version installed the check finds no update and
 * nothing is downloaded; the push switch is kept per user.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingChecksTest extends AppJobTest {

    /** Opens a screen that asks the server for the user's data again, once that answer is in. */
    <T extends Activity> T openRefreshing(Activity from, int id) throws Exception {
        // The reference is kept because the wait compares identity, so any newly stored user
        // object passes, even one with equal fields.
        UserData before = LoginDataManager.getInstance().getLoggedInUserData();
        click(from, id);
        T screen = next(from);
        waitFor("refreshed user", () -> LoginDataManager.getInstance().getLoggedInUserData() != before);
        return screen;
    }

    SettingActivity openSettings(String phone) throws Exception {
        return openRefreshing(login(phone), R.id.id_global_title_bar_right_rich_text_layout);
    }

    @Test
    public void noUpdateForTheNewestVersionAndPushIsPerUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Version 2.1.0 with code 210 is written into the package info before settings open, so
        // the version check reads it.
        installed.versionName = "2.1.0";
        installed.versionCode = 210;

        SettingActivity setting = openSettings("13800000001");
        TextView versionTip = setting.findViewById(R.id.id_activity_setting_version_tv);
        waitFor("version check", () -> "无新版本".equals(versionTip.getText().toString()));
        click(setting, R.id.id_activity_setting_version_fpl);
        assertEquals("已经是最新版本了!", lastToast());
        // No activity was started, so tapping the version row with no update begins no download.
        assertNull(Shadows.shadowOf(setting).getNextStartedActivity());

        ToggleButton push = setting.findViewById(R.id.id_activity_setting_push_change);
        assertTrue(push.isChecked());
        click(setting, R.id.id_activity_setting_push_change);
        assertFalse(push.isChecked());

        // Another user on the same device finds push on; the first user's choice stays stored.
        UserInfoActivity info = openRefreshing(setting, R.id.id_activity_setting_user_fpl);
        click(info, R.id.id_activity_user_info_login_out);
        clickInDialog(R.id.dialog_confirm);
        SettingActivity other = openSettings("13800000002");
        assertTrue(((ToggleButton) other.findViewById(R.id.id_activity_setting_push_change)).isChecked());
        // The preference key carries the user id, which is how the first user's choice survives
        // the second user's login.
        assertFalse(PreferenceUtils.getBooleanWithDefault("SP_KEY_CAN_PUSH_u1001", true));
    }
}
