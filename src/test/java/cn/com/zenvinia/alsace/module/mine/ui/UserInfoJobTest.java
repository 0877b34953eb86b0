package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: the QR code screen from its home row; the user info screen from the home header (name,
 * phone, unit, QR code), its hidden debug panel, and the logout that clears the stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobTest extends AppJobTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheAccountAndLogsOut() throws Exception {
        MainActivity main = login("13800000001");
        // The QR code screen, from its home row, shows the user's code.
        ListView home = list(main, R.id.id_activity_main_lv);
        scrollTo(home, "我的二维码");
        clickRow(home, "我的二维码");
        Activity myQr = next(main);
        assertEquals("验证码：ZVU1001", text(myQr, R.id.id_activity_my_qrcode_tv));
        ImageView myQrImage = myQr.findViewById(R.id.id_activity_my_qrcode_img);
        waitFor("QR image", () -> myQrImage.getDrawable() != null);

        UserData loggedIn = LoginDataManager.getInstance().getLoggedInUserData();
        click(main, R.id.id_fragment_main_home_head_layout);
        UserInfoActivity info = next(main);
        // The screen asks the server for the user's data again and stores the answer.
        waitFor("refreshed user", () -> LoginDataManager.getInstance().getLoggedInUserData() != loggedIn);

        assertEquals("张明", text(info, R.id.id_activity_user_info_user_name));
        assertEquals("绑定手机：13800000001", text(info, R.id.id_activity_user_info_user_phone_num));
        assertEquals("城东区城管局", text(info, R.id.id_activity_user_info_user_company_name));
        assertEquals("验证码：ZVU1001", text(info, R.id.id_activity_user_info_qrCode_tv));
        ImageView qr = info.findViewById(R.id.id_activity_user_info_qrCode_img);
        waitFor("QR image", () -> qr.getDrawable() != null);
        assertTrue(new File(AppDirs.qrCodePhotoDir(), "ZVU1001.png").isFile());

        // Five taps on the QR code, then the logout row, open the debug panel (host in use).
        for (int i = 0; i < 5; i++) {
            click(info, R.id.id_activity_user_info_qrCode_img);
        }
        click(info, R.id.id_activity_user_info_login_out);
        clickInDialog(R.id.dialog_cancel);
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_activity_setting_debug_layout).getVisibility());
        assertEquals("正在使用自定义:127.0.0.1:18888", text(info, R.id.id_activity_setting_debug_url_info));
        assertTrue(text(info, R.id.id_activity_setting_debug_user_info).contains("userID : u1001"));

        click(info, R.id.id_activity_user_info_login_out);
        clickInDialog(R.id.dialog_confirm);
        assertEquals("注销成功!", lastToast());
        assertEquals(LoginActivity.class, next(info).getClass());
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
        waitFor("stored login cleared", () -> DbProvider.getDaoSession().getUserDataDao().loadAll().isEmpty());
    }
}
