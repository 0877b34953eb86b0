/*
 * Two tests on the register screen, reached from the login screen. The first checks refusals in an
 * order that matters: phone checks before any code is sent, then a code shifted from the one the
 * stub store issued so it is sure to be wrong, then each password rule, then the mismatch, and
 * only then the server's refusal. At the end, the main looper is idled a full minute so the send
 * button's countdown has run out. The second checks that a password edited after the repeat field
 * is filled is still checked by the rule.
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks the code screens (register, find password, change phone) rest on, on the register
 * screen: an empty phone, the password rule (8-12 letters and digits), the repeated password, a
 * wrong code refused by the server, and the send button given back when its countdown ends.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterChecksTest extends AppJobTest {

    @Test
    public void registerRefusesBadInputAndAWrongCode() throws Exception {
        Activity login = launch();
        click(login, R.id.id_activity_login_register_fpl);
        Activity register = next(login);
        TextView sendCode = register.findViewById(R.id.id_activity_register_send_code_tv);

        click(register, R.id.id_activity_register_send_code_layout);
        assertEquals("请输入正确的手机号", lastToast());
        // The toast record is reset so the next check cannot pass on the toast the send button
        // just raised.
        ShadowToast.reset();
        click(register, R.id.id_activity_register_next_fpl);
        assertEquals("请输入正确的手机号", lastToast());

        type(register, R.id.id_activity_register_phone_num_edt, "13900000019");
        click(register, R.id.id_activity_register_send_code_layout);
        waitFor("code sent", () -> server.getStore().codeFor("13900000019") != null);
        int code = Integer.parseInt(server.getStore().codeFor("13900000019"));
        // The wrong code is the real one plus one, wrapped to six digits: 123456 gives 123457, and
        // 999999 gives 0, typed as 000000.
        type(register, R.id.id_activity_register_verifCode_edt, String.format("%06d", (code + 1) % 1000000));

        // Each value breaks the rule once: seven characters, letters only, digits only, thirteen
        // characters. The same value goes in both fields, so the mismatch check cannot be the one
        // that fires.
        for (String bad : new String[]{"abc1234", "abcdefgh", "12345678", "abcd123456789"}) {
            type(register, R.id.id_activity_register_pwd_edt, bad);
            type(register, R.id.id_activity_register_ensure_pwd_edt, bad);
            click(register, R.id.id_activity_register_next_fpl);
            assertEquals(bad, "密码输入不合法，必须是数字和字母组合的8到12位", lastToast());
        }
        // These two differ only in length, 12 against 11 characters, and the first is a valid
        // password at the rule's upper bound.
        type(register, R.id.id_activity_register_pwd_edt, "abcd12345678");
        type(register, R.id.id_activity_register_ensure_pwd_edt, "abcd1234567");
        click(register, R.id.id_activity_register_next_fpl);
        assertEquals("两次密码必须一致", lastToast());

        type(register, R.id.id_activity_register_ensure_pwd_edt, "abcd12345678");
        click(register, R.id.id_activity_register_next_fpl);
        waitFor("refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(register.isFinishing());
        assertFalse(LoginDataManager.getInstance().isLoggedIn());

        // Idling sixty seconds of main-looper time runs the countdown to its end.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", sendCode.getText().toString());
        assertTrue(register.findViewById(R.id.id_activity_register_send_code_layout).isClickable());
    }

    @Test
    public void aPasswordEditedAfterItsCheckIsCheckedAgain() throws Exception {
        Activity login = launch();
        click(login, R.id.id_activity_login_register_fpl);
        Activity register = next(login);
        type(register, R.id.id_activity_register_phone_num_edt, "13900000029");
        type(register, R.id.id_activity_register_verifCode_edt, "123456");
        type(register, R.id.id_activity_register_pwd_edt, "abcd1234");
        type(register, R.id.id_activity_register_ensure_pwd_edt, "abc1234");
        // Edited to an invalid password and Next tapped while the field still has the focus.
        type(register, R.id.id_activity_register_pwd_edt, "abc1234");
        click(register, R.id.id_activity_register_next_fpl);
        assertEquals("密码输入不合法，必须是数字和字母组合的8到12位", lastToast());
    }
}
