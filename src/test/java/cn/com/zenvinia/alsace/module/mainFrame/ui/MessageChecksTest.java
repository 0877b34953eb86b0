/*
 * Seeds 25 more messages for u1001, logs in and walks the messages tab through its paging and its
 * bulk read. The helpers read rows through the adapter and skip header and footer views, so counts
 * and titles do not depend on which rows happen to be laid out. The footer helpers use the
 * adapter's last position. drag feeds a touch sequence to the badge and then drains the main
 * looper.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The rules the messages tab rests on: pages of 20 continue from the last message's offset until
 * an empty page says there is no more; dragging the badge away marks every message read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChecksTest extends AppJobTest {

    @Test
    public void pagingEndsWithNoMoreAndBadgeDragReadsAll() throws Exception {
        // These are added after the messages the store already holds, so number 25 is the newest
        // and heads the list.
        for (int i = 1; i <= 25; i++) {
            server.getStore().addMessage("u1001", "巡查任务" + i, "第" + i + "项巡查任务。", "");
        }
        Activity main = login("13800000001");
        TextView badge = (TextView) main.findViewById(R.id.id_main_view_tab_msg_num_text);
        // 28 is the 25 added plus the 3 unread that were already there, the count MessageJobTest
        // waits for.
        waitFor("unread count", () -> "28".equals(badge.getText().toString()));

        click(main, R.id.id_main_view_tab_msg);
        ListView list = list(main, R.id.id_main_tab_msg_list_view);
        waitFor("first page", () -> messages(list) == 20);
        assertEquals("巡查任务25", row(list, 0));
        assertEquals("加载更多", footer(list).getText().toString());

        tapFooter(list);
        // 29 is 20 plus a second page of 9: the 5 remaining added messages and the 4 the store
        // held before. Row 19 is message 6 and row 20 is message 5, so the second page continues
        // right after the first page's last row, with no gap and no repeat.
        waitFor("second page", () -> messages(list) == 29);
        assertEquals("巡查任务6", row(list, 19));
        assertEquals("巡查任务5", row(list, 20));
        // The last row is the oldest message.
        assertEquals("系统通知", row(list, 28));
        // A page shorter than 20 still offers more; only the empty third page below switches the
        // footer to the no-more text.
        waitFor("more offered", () -> "加载更多".equals(footer(list).getText().toString()));

        tapFooter(list);
        waitFor("no more", () -> "没有更多数据了".equals(footer(list).getText().toString()));
        // The empty page adds nothing, so the count stays at 29.
        assertEquals(29, messages(list));

        // Dragging the badge 400 pixels down is the gesture that marks every message read.
        drag(badge, 400);
        waitFor("all read on the server", () -> server.getStore().unread("u1001") == 0);
        waitFor("badge gone", () -> badge.getVisibility() == View.GONE);
        int readColor = main.getResources().getColor(R.color.C4);
        // Read rows use colour C4; the check looks at the first message row after any headers.
        waitFor("rows shown read", () -> ((TextView) list.getChildAt(list.getHeaderViewsCount())
                .findViewById(R.id.id_item_msg_title_tv)).getCurrentTextColor() == readColor);
    }

    /**
     * Counts only message rows: the total less header and footer views.
     */
    private static int messages(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String row(ListView list, int index) {
        // The position is offset by the header count, and passing a null convertView makes the
        // adapter build a fresh row.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
        return ((TextView) view.findViewById(R.id.id_item_msg_title_tv)).getText().toString();
    }

    /** The load-more footer's text. */
    private static TextView footer(ListView list) {
        // The footer is the adapter's last position.
        return (TextView) list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.text);
    }

    /**
     * The click goes to the footer's first child rather than the footer view, and the test relies
     * on that child taking it.
     */
    private static void tapFooter(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Drags the view by dy pixels and lets go, as a finger would. */
    private static void drag(View view, float dy) {
        // All events share down time t and step 50 ms apart. x stays at 10 while y goes to half of
        // dy and then to dy; for dy 400, y runs 10, 210, 410, 410.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        // Runs the work the gesture posted before returning, so callers see its effect.
        ShadowLooper.idleMainLooper();
    }
}
