/*
 * Logs in, opens user info from the home head and changes the phone number with a code the server
 * records, then checks the toast, the stored login data and the user info screen.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.userData.LoginDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 4: a logged-in user changes the phone number from the user info screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest extends AppJobTest {

    @Test
    public void changePhoneFromUserInfo() throws Exception {
        Activity main = login("13800000003");
        click(main, R.id.id_fragment_main_home_head_layout);
        Activity userInfo = next(main);
        click(userInfo, R.id.id_activity_user_info_phone_num);
        Activity change = next(userInfo);

        type(change, R.id.id_activity_change_num_num_edt, "13900000033");
        click(change, R.id.id_find_pwd_send_code_layout);
        // The code is read from the server's store once the send tap has made it exist.
        waitFor("code sent", () -> server.getStore().codeFor("13900000033") != null);
        type(change, R.id.id_activity_change_num_verCode_edt, server.getStore().codeFor("13900000033"));
        type(change, R.id.id_activity_change_num_pwd_edt, "123456");
        click(change, R.id.id_activity_change_num_submit_fpl);
        waitFor("change", change::isFinishing);

        assertEquals("手机号已更换", lastToast());
        assertEquals("13900000033", LoginDataManager.getInstance().getPhoneNum());
        // User info shows the new number after the change screen closes, without being reopened.
        TextView shown = userInfo.findViewById(R.id.id_activity_user_info_user_phone_num);
        assertEquals("绑定手机：13900000033", shown.getText().toString());
    }
}
