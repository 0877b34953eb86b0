package cn.com.zenvinia.alsace.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mine.ui.LoginActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the screens rest on in AppBaseActivity: an answer reaches the result hook on the UI thread
 * only; a swipe to the right past half the width leaves the screen; the confirm dialog's buttons
 * reach the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest extends AppJobTest {

    @Test
    public void resultHookSwipeBackAndConfirmDialog() throws Exception {
        Activity main = login("13800000001");
        click(main, R.id.id_global_title_bar_right_rich_text_layout);
        Activity settings = next(main);
        click(settings, R.id.id_activity_setting_audit_fpl);
        Activity audit = next(settings);

        // u1001's unit has two sub-units; the adapter counts the footer too.
        HPullToRefreshListView groups = (HPullToRefreshListView) audit.findViewById(R.id.id_activity_audit_list_lv);
        ListView rows = groups.getRefreshableView();
        waitFor("groups", () -> rows.getAdapter().getCount() == 3);
        assertFalse(groups.getEmptyView().isShown());

        // A pull asks again; the answer waits for the UI thread before it ends the refresh.
        drag(groups, 100, 50, 100, 300);
        assertTrue(groups.isRefreshing());
        long end = System.currentTimeMillis() + 10000;
        while (Shadows.shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        assertTrue(groups.isRefreshing());
        waitFor("answer", () -> !groups.isRefreshing());
        TextView first = (TextView) rows.getChildAt(0).findViewById(R.id.id_adapter_audit_list_title_tv);
        assertEquals("执法一中队", first.getText().toString());

        // Swipe-back: released before half the width the page slides back; past it, it leaves.
        View window = audit.getWindow().getDecorView();
        drag(window, 5, 300, 100, 300);
        settle(window);
        assertFalse(audit.isFinishing());
        drag(window, 5, 300, 300, 300);
        settle(window);
        assertTrue(audit.isFinishing());

        // Confirm dialog on logout: cancel closes it and keeps the login; confirm logs out.
        click(settings, R.id.id_activity_setting_user_fpl);
        Activity info = next(settings);
        click(info, R.id.id_activity_user_info_login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要注销当前用户吗？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LoginDataManager.getInstance().isLoggedIn());
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());

        click(info, R.id.id_activity_user_info_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the released page settle: frame by frame, as the display draws the window. */
    private void settle(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(canvas);
        }
    }
}
