/*
 * Submits feedback from settings three times: the first two taps are refused by toast before
 * anything is sent, the third sends, and the stored entry is checked field by field.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 7: feedback from the settings screen, about another person's phone, with the device's id
 * and battery level (which the start gives the device, as a phone has them).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends AppJobTest {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        MainActivity main = login("13800000001");
        click(main, R.id.id_global_title_bar_right_rich_text_layout);
        SettingActivity setting = next(main);
        click(setting, R.id.id_activity_setting_feedback_fpl);
        FeedbackActivity feedback = next(setting);

        // Empty content is refused first; after it, ticking the other-person box makes an empty
        // phone the next refusal.
        click(feedback, R.id.id_activity_feedback_submit_fpl);
        assertEquals("请先输入问题、意见或建议", lastToast());
        type(feedback, R.id.id_activity_feedback_content_edt, "地图页面加载很慢");
        click(feedback, R.id.id_activity_feedback_other_cb);
        click(feedback, R.id.id_activity_feedback_submit_fpl);
        assertEquals("请输入他人的手机号", lastToast());
        type(feedback, R.id.id_activity_feedback_other_phone_edt, "13900000009");
        click(feedback, R.id.id_activity_feedback_submit_fpl);
        waitFor("sent", feedback::isFinishing);

        assertEquals("感谢您的反馈，我们会尽快处理", lastToast());
        // Power and the device id are the values the test start gives the device, not anything
        // typed here.
        StubStore.Feedback sent = server.getStore().feedback.get(0);
        assertEquals("u1001", sent.userId);
        assertEquals("地图页面加载很慢", sent.msg);
        assertEquals("45%", sent.power);
        assertEquals("9774d56d682e549c", sent.deviceVer);
        // isSelf is false and the stored phone is the other person's, because the box was ticked.
        assertFalse(sent.isSelf);
        assertEquals("13900000009", sent.phoneNum);
    }
}
