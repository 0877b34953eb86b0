/*
 * Drives the login screen with a phone and password, then checks that the stored login holds the
 * expected user id and that the next screen started is the main one.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: phone and password from the login screen to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppJobTest {

    @Test
    public void loginOpensMainAndStoresTheUser() throws Exception {
        Activity login = launch();
        type(login, R.id.id_activity_login_phoneNum_edt, "13800000001");
        type(login, R.id.id_activity_login_pwd_edt, "123456");
        click(login, R.id.id_activity_login_login_fpl);
        // The checks wait for the login screen to finish, so they run after the server's answer
        // has been handled, when the user is stored and the main screen has been started.
        waitFor("login", login::isFinishing);

        assertTrue(LoginDataManager.getInstance().isLoggedIn());
        assertEquals("u1001", LoginDataManager.getInstance().getUserId());
        assertEquals(MainActivity.class, next(login).getClass());
    }
}
