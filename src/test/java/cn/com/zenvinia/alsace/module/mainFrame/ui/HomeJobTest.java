/*
 * Logs in as the first seeded phone number and waits for the home list to arrive. It then checks
 * the header's name and department, which rows this user gets and does not get, the pending-case
 * count on one row and the messages-tab badge. Last, it taps the statistics row and checks which
 * screen opens and the tag extra it carries.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.statistics.ui.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 10: the home tab shows the user's list from the server; a row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends AppJobTest {

    @Test
    public void homeListShowsAndARowOpensItsLink() throws Exception {
        Activity main = login("13800000001");
        ListView list = list(main, R.id.id_activity_main_lv);
        // The rows come from the server's answer, so the test waits for one row before asserting
        // anything else.
        waitFor("home list", () -> row(list, "待处置案件") != null);

        assertEquals("张明", ((TextView) main.findViewById(R.id.id_activity_main_user_name_tv)).getText().toString());
        assertEquals("城东区城管局", ((TextView) main.findViewById(R.id.id_activity_main_user_dept_tv)).getText().toString());
        // The content text stays hidden while a list is shown; HomeChecksTest checks the reverse
        // for an account under review.
        assertEquals(View.GONE, main.findViewById(R.id.id_activity_main_content_tv).getVisibility());
        assertNotNull(row(list, "注册审核"));
        // The user's pending cases (c001-c008, no one's yet), counted by the server.
        assertEquals("8", ((TextView) row(list, "待处置案件").findViewById(R.id.id_item_main_tip_tv)).getText().toString());
        // The assert message marks this row as an inspector's, which this login must not get.
        assertNull("an inspector's row", row(list, "案件督办"));
        TextView badge = (TextView) main.findViewById(R.id.id_main_view_tab_msg_num_text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // 3 unread messages is the same count MessageJobTest waits for before it marks one read.
        assertEquals("3", badge.getText().toString());

        clickRow(list, "数据统计");
        Activity statistics = next(main);
        assertEquals(StatisticsActivity.class, statistics.getClass());
        // The row's link carries a tag extra, and "case" is the value this row hands to the
        // statistics screen.
        assertEquals("case", statistics.getIntent().getStringExtra("tag"));
    }
}
