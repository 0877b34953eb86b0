/*
 * Starts logged out, resets the password with the code the server records, then logs in with the
 * new password on the same login screen, which stayed open beneath.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 4: a forgotten password is reset with a code from the login screen; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdJobTest extends AppJobTest {

    @Test
    public void resetPasswordThenLoginWithIt() throws Exception {
        Activity login = launch();
        click(login, R.id.id_activity_login_findPwd_fpl);
        Activity findPwd = next(login);

        type(findPwd, R.id.id_activity_findPwd_phoneNum_edt, "13800000002");
        click(findPwd, R.id.id_find_pwd_send_code_layout);
        // The code exists in the store only after the send tap, so the test waits for it before
        // typing it.
        waitFor("code sent", () -> server.getStore().codeFor("13800000002") != null);
        type(findPwd, R.id.id_activity_findPwd_verifCode_edt, server.getStore().codeFor("13800000002"));
        type(findPwd, R.id.id_activity_findPwd_pwd_edt, "newpass88");
        type(findPwd, R.id.id_activity_findPwd_ensure_pwd_edt, "newpass88");
        click(findPwd, R.id.id_activity_findPwd_submit_fpl);
        waitFor("reset", findPwd::isFinishing);
        assertEquals("密码已重置", lastToast());

        // The login screen is reused, since it was not finished while the reset ran.
        type(login, R.id.id_activity_login_phoneNum_edt, "13800000002");
        type(login, R.id.id_activity_login_pwd_edt, "newpass88");
        click(login, R.id.id_activity_login_login_fpl);
        waitFor("login", login::isFinishing);
        // A successful login finishes the login screen and opens the main screen.
        assertEquals(MainActivity.class, next(login).getClass());
    }
}
