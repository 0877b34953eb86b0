package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 8, newer flow: a bound user follows the server's message about a new supervising unit; the
 * rebind screen it opens with that unit's code shows the unit; confirmed, the user is bound to it
 * and goes to review again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReBindJobTest extends AppJobTest {

    @Test
    public void supervisorCodeRebindsTheUser() throws Exception {
        MainActivity main = login("13800000021");
        click(main, R.id.id_main_view_tab_msg);
        clickRow(list(main, R.id.id_main_tab_msg_list_view), "上级单位调整");
        ReBindActivity rebind = next(main);
        TextView unit = rebind.findViewById(R.id.id_activity_rebind_tv);
        waitFor("unit of the code", () -> "城西区".equals(unit.getText().toString()));

        click(rebind, R.id.id_activity_rebind_fpl);
        clickInDialog(R.id.dialog_confirm);
        waitFor("bound", () -> "绑定成功，请等待审核".equals(lastToast()));
        StubStore.User user = server.getStore().userById("u1201");
        assertEquals("g200", user.groupId);
        assertEquals(1, user.auditType);

        // The screen still names the unit left behind; the server refuses a bind from it.
        click(rebind, R.id.id_activity_rebind_fpl);
        clickInDialog(R.id.dialog_confirm);
        waitFor("refused", () -> "原单位已变更，请刷新后重试".equals(lastToast()));
    }
}
