/*
 * Drives the app's push receiver by sending the push service's broadcasts inside the test runtime,
 * then checks what reaches the screens. The first test logs in and waits for the badge to read 3.
 * It then adds a message on the stub server, sends a received-notification broadcast and expects
 * the badge at 4 and the message listed; an opened-notification broadcast whose extra carries a
 * linkUrl must start WebActivity with its title. The second test sends an opened broadcast with a
 * null extra and expects no screen. Every broadcast goes through push, which idles the main looper
 * before the checks run.
 */
package cn.com.zenvinia.alsace.jgPush;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 13: the push service's broadcasts reach JPushReceiver; a received notification refreshes the
 * main screen's pages, an opened one opens the link in its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends AppJobTest {

    @Test
    public void notificationRefreshesMainAndOpensItsLink() throws Exception {
        Activity main = login("13800000001");
        TextView badge = (TextView) main.findViewById(R.id.id_main_view_tab_msg_num_text);
        // The badge must read 3 before the push, so the later wait for 4 can only pass through a
        // reload started by the broadcast.
        waitFor("unread count", () -> "3".equals(badge.getText().toString()));

        // The broadcast carries only an id and an empty JSON extra, so the new count and row must
        // come from asking the server again.
        server.getStore().addMessage("u1001", "案件催办", "城东区有一件案件即将超期。", "");
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        received.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        received.putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        push(received);
        waitFor("refreshed count", () -> "4".equals(badge.getText().toString()));
        click(main, R.id.id_main_view_tab_msg);
        ListView list = list(main, R.id.id_main_tab_msg_list_view);
        waitFor("pushed message listed", () -> row(list, "案件催办") != null);

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The linkUrl is the screen's class name followed by key_title and key_web_url as query
        // parameters; the checks below expect that class and that title.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"linkUrl\":\"cn.com.zenvinia.alsace.module.web.ui.WebActivity"
                + "?key_title=案件催办&key_web_url=" + server.getFileBaseUrl() + "notice-0501.html\"}");
        push(opened);
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", page);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("案件催办", page.getStringExtra("key_title"));
        // The screen is recorded as started on the application, not on the main screen, and
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationWithoutExtraOpensNothing() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The cast selects the String overload, so the extra is present but null.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, (String) null);
        push(opened);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Sends the broadcast as the push service does, to the app's own receiver. */
    private static void push(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's own package name, so the broadcast looks like one the push
        // service addressed to this app.
        intent.addCategory(app.getPackageName());
        app.sendBroadcast(intent);
        // Idling runs the receiver and whatever it posted before the caller asserts; network
        // answers can still come later, hence the waits in the first test.
        ShadowLooper.idleMainLooper();
    }
}
