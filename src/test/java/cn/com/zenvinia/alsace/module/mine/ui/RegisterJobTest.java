/*
 * Registers a new phone from the login screen. The agreement page is checked first, then a code is
 * requested and the send button's countdown is stepped one second. Next, the code the stub store
 * holds for that phone is typed with a matching password pair. After the register screen finishes,
 * the user is stored as logged in and the next screen is the code screen.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: a new user reads the agreement, gets a code (the button counts down), registers and lands on the code screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends AppJobTest {

    @Test
    public void registerWithCodeOpensQrCodeScreen() throws Exception {
        Activity login = launch();
        click(login, R.id.id_activity_login_register_fpl);
        Activity register = next(login);
        click(register, R.id.id_activity_register_agreement_tv);
        // The agreement opens a web screen whose heading shownPage reads from the page the stub
        // server serves.
        assertEquals("注册服务协议", SettingJobTest.shownPage(next(register), server));
        TextView sendCode = register.findViewById(R.id.id_activity_register_send_code_tv);

        type(register, R.id.id_activity_register_phone_num_edt, "13900000009");
        click(register, R.id.id_activity_register_send_code_layout);
        waitFor("code sent", () -> "60s".equals(sendCode.getText().toString()));
        // Idling one second of main-looper time moves the countdown label from 60s to 59s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", sendCode.getText().toString());

        type(register, R.id.id_activity_register_verifCode_edt, server.getStore().codeFor("13900000009"));
        type(register, R.id.id_activity_register_pwd_edt, "abc12345");
        type(register, R.id.id_activity_register_ensure_pwd_edt, "abc12345");
        click(register, R.id.id_activity_register_next_fpl);
        waitFor("registration", register::isFinishing);

        assertEquals("注册成功", lastToast());
        assertTrue(LoginDataManager.getInstance().isLoggedIn());
        assertEquals("13900000009", LoginDataManager.getInstance().getPhoneNum());
        assertEquals(QRCodeActivity.class, next(register).getClass());
    }
}
