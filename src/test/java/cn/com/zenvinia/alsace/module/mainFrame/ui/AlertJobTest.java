package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 12: the main screen asks for alerts (AlertReq) and shows the first in a confirm dialog whose
 * confirm button opens the alert's link; the alert is not shown again when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertJobTest extends AppJobTest {

    @Test
    public void alertDialogOpensItsLinkOnce() throws Exception {
        // The user put off the update prompt a moment ago, so the main screen's one confirm
        // dialog is the alert's alone.
        PreferenceUtils.putLong("SP_VALUE_IGNORE_TIME", System.currentTimeMillis());
        Activity main = login("13800000001");
        waitFor("alert dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("使用须知", text(dialog, R.id.dialog_title));
        assertEquals("知道了", text(dialog, R.id.dialog_cancel));

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        Activity page = next(main);
        assertEquals(WebActivity.class, page.getClass());
        assertEquals("使用须知", page.getIntent().getStringExtra("key_title"));

        // Back on the main screen: it asks again, and nothing new is shown.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        waitFor("second alert request", () -> server.answered("AlertReq") == 2);
        idle(500);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).count());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
