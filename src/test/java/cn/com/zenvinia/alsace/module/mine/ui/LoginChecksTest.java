/*
 * Tries three logins on one login screen, each failing a different check, and ends with nothing
 * logged in.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.userData.LoginDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The checks the login rests on: the phone's form, an empty password, the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest extends AppJobTest {

    @Test
    public void loginRefusesBadInputAndTheServersErrorCode() throws Exception {
        Activity login = launch();
        type(login, R.id.id_activity_login_phoneNum_edt, "");
        type(login, R.id.id_activity_login_pwd_edt, "123456");
        click(login, R.id.id_activity_login_login_fpl);
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.id_activity_login_phoneNum_edt, "13800000001");
        // A password of spaces draws the same toast as none, so blank input counts as empty.
        type(login, R.id.id_activity_login_pwd_edt, "  ");
        click(login, R.id.id_activity_login_login_fpl);
        assertEquals("请输入密码", lastToast());

        type(login, R.id.id_activity_login_pwd_edt, "bad-pass99");
        click(login, R.id.id_activity_login_login_fpl);
        // The server's refusal arrives later, so the test waits for its toast; the screen stays
        // open and no login is stored.
        waitFor("refusal", () -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
    }
}
