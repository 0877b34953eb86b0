package cn.com.zenvinia.alsace.module.contact.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 26, contacts: the home row opens the user's contact tree; a group opens in place, back shows
 * its parent again from the stack (no new request), and a person's call button dials the number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest extends AppJobTest {

    @Test
    public void browseDownAndBackThenDial() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        // The row may sit below the screen's end: the list is scrolled to it first.
        scrollTo(home, "通讯录");
        clickRow(home, "通讯录");
        Activity contacts = next(main);
        ListView rows = list(contacts, R.id.id_activity_contact_group_list_view);
        assertEquals("城东区", title(contacts));

        clickRow(rows, "城东区城管局");
        waitFor("the unit's members", () -> row(rows, "张明") != null);
        assertEquals("城东区城管局", title(contacts));
        assertNull("the parent's rows are gone", row(rows, "城东区环卫所"));

        click(contacts, R.id.id_global_title_bar_left_layout);
        waitFor("the parent again", () -> row(rows, "城东区环卫所") != null);
        assertEquals("城东区", title(contacts));
        assertEquals(2, server.answered("ContactNewReq"));

        // The host is not in touch mode, so the list keeps its selection (the footer) in view: it is
        // scrolled back to the top as a finger would.
        rows.setSelection(0);
        clickRow(rows, "城东区城管局");
        clickRow(rows, "张明");
        Activity user = next(contacts);
        assertEquals("手机号码:  13800000001", ((TextView) user.findViewById(R.id.ic_activity_contact_user_phone_tv)).getText().toString());
        click(user, R.id.id_activity_contact_user_call_fpl);
        Intent dial = Shadows.shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString();
    }
}
