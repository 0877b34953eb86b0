/*
 * Logs in as the first seeded user and waits for the badge to read 3. It opens the messages tab
 * and checks that 4 messages are listed. Tapping one unread message drops the badge to 2 at once
 * and opens the web screen; the server's unread count for u1001 follows later.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 11: the messages tab lists the user's messages; tapping an unread one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest extends AppJobTest {

    @Test
    public void messageListAndMarkOneRead() throws Exception {
        Activity main = login("13800000001");
        TextView badge = (TextView) main.findViewById(R.id.id_main_view_tab_msg_num_text);
        waitFor("unread count", () -> "3".equals(badge.getText().toString()));

        click(main, R.id.id_main_view_tab_msg);
        ListView list = list(main, R.id.id_main_tab_msg_list_view);
        waitFor("message list", () -> row(list, "注册审核") != null);
        // Rows between headers and footers: 4 messages, 3 of them unread.
        assertEquals(4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        clickRow(list, "五一巡查通知");
        // Checked right after the tap with no wait, so the badge changes before the server has
        // answered.
        assertEquals("2", badge.getText().toString());
        Activity page = next(main);
        assertEquals(WebActivity.class, page.getClass());
        // Only the server side needs a wait; it reaches 2 once the read mark has been sent.
        waitFor("read mark on the server", () -> server.getStore().unread("u1001") == 2);
    }
}
