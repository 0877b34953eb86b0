package cn.com.zenvinia.alsace;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import android.app.Dialog;
import android.widget.ListView;

import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * A job run from the app's start against the stub server, driven as a user would: type, click,
 * follow the screen that opens. Subclasses carry @RunWith(RobolectricTestRunner.class).
 */
public abstract class AppJobTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(ConstantConfig.PORT).start();
        // The host decodes no media: each sound the app loads (e.g. the scanner's beep) plays as
        // a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first screen after the start: the launcher, or the one it opens at once. */
    protected Activity launch() throws Exception {
        return AppStart.launch();
    }

    /** The screen that the given one opened last, started and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        return (T) AppStart.start(intent);
    }

    /** Taps into the field (the one left loses focus) and types. */
    protected void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    protected void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger dragged over the view (its own coordinates) in ten steps, held still, then lifted,
     * so the release carries no fling.
     */
    protected void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Runs the main looper for the given time, for answers that should change nothing. */
    protected void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Logs in through the login screen (as LoginJobTest does) and returns the main screen. */
    protected <T extends Activity> T login(String phone) throws Exception {
        Activity login = launch();
        type(login, R.id.id_activity_login_phoneNum_edt, phone);
        type(login, R.id.id_activity_login_pwd_edt, "123456");
        click(login, R.id.id_activity_login_login_fpl);
        waitFor("login", login::isFinishing);
        return next(login);
    }

    /**
     * Logs out as a user does: the main screen's head opens the user's info screen, whose logout is
     * confirmed; returns the login screen that opens.
     */
    protected <T extends Activity> T logout(Activity main) throws Exception {
        click(main, R.id.id_fragment_main_home_head_layout);
        Activity info = next(main);
        click(info, R.id.id_activity_user_info_login_out);
        clickInDialog(R.id.dialog_confirm);
        return next(info);
    }

    /** The text the stub server serves at a URL. */
    protected static String served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The list inside a pull-to-refresh list view of the screen. */
    protected static ListView list(Activity screen, int id) {
        return (ListView) ((HPullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The shown row of the list whose texts include the given one (null while there is none). */
    protected View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Scrolls the list, from its top, until the row with the text shows (as a user looks for it). */
    protected void scrollTo(ListView list, String text) throws InterruptedException {
        waitFor("list rows", () -> list.getChildCount() > 0);
        for (int i = 0; row(list, text) == null && i < list.getCount(); i++) {
            list.setSelection(i);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits for the row showing the text and taps it where a finger would: the nearest view,
     * from that text up, which takes clicks (the row itself when none does).
     */
    protected void clickRow(AdapterView<?> list, String text) throws InterruptedException {
        waitFor("row " + text, () -> row(list, text) != null);
        View row = row(list, text);
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.isEmpty() ? row : found.get(0);
        while (view != row && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null
                : (TextView) toast.getView().findViewById(R.id.id_custom_notification_textview);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on a pool thread and reach
     * the screens through the main thread.
     */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks a view of the dialog shown last (e.g. R.id.dialog_confirm of a confirm dialog). */
    protected void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = dialog.findViewById(id);
        assertNotNull("no view " + id + " in the dialog", view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the date picker shown last, the given number of years after its preset day. */
    protected static void pickDate(int years) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        NumberPicker year = firstPicker(root);
        year.setValue(year.getValue() + years);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = firstPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }
}
