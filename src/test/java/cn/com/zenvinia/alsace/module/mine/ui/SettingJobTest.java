/*
 * Runs the settings job on a device reported as off Wi-Fi, reading results back through three
 * helpers: the text of the first posted notification, the title of the showing dialog, and the
 * heading of a served page. After login, the test waits for the main screen's own dialog and opens
 * settings from the title bar. It then turns push off, checks the manual and agreement pages, and
 * confirms the update download. The download's end is detected by a started install activity,
 * after which the file, toast, notification text and version label are checked.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;
import cn.com.zenvinia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: settings from the main screen: push off (stored for the user), the manual and the
 * agreement (pages the stub server serves), the version check, and the update's download off
 * Wi-Fi, with its notification and install.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest extends AppJobTest {

    /**
     * Returns the text of the first notification posted, or null when there is none; a
     * notification without text gives the string "null" through String.valueOf.
     */
    static String notificationText() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = Shadows.shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was ever shown and when the latest one is dismissed, so
        // callers can wait for a showing dialog.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    /** The heading of the page a web screen loaded, read where the stub server serves it. */
    static String shownPage(Activity web, StubServer server) throws Exception {
        assertEquals(WebActivity.class, web.getClass());
        // The URL must start with the stub server's file base, so the page can be fetched from the
        // server itself.
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.id_activity_web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getFileBaseUrl()));
        String page = served(url);
        // The heading is the text between the first <h3> and the first </h3>; for a page starting
        // <h3>Manual</h3>, the start index is 0 + 4 = 4 and the end index is 10.
        return page.substring(page.indexOf("<h3>") + 4, page.indexOf("</h3>"));
    }

    @Test
    public void updateIsDownloadedAndSettingsAreApplied() throws Exception {
        // A device on mobile data: Wi-Fi is out of reach.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is registered as disconnected before login, so the download later takes the
        // confirmation path for mobile data.
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        MainActivity main = login("13800000001");
        // The main screen's own alert and update offer; they stay on the main screen.
        waitFor("main screen dialog", () -> dialogTitle() != null);

        click(main, R.id.id_global_title_bar_right_rich_text_layout);
        SettingActivity setting = next(main);
        TextView versionTip = setting.findViewById(R.id.id_activity_setting_version_tv);
        waitFor("version check", () -> "发现新版本，点击安装".equals(versionTip.getText().toString()));

        click(setting, R.id.id_activity_setting_push_change);
        assertFalse(PreferenceUtils.getBooleanWithDefault("SP_KEY_CAN_PUSH_u1001", true));
        assertTrue(JPushInterface.isPushStopped(setting));

        click(setting, R.id.id_activity_setting_inst_fpl);
        assertEquals("操作手册", shownPage(next(setting), server));
        click(setting, R.id.id_activity_setting_agreement_fpl);
        assertEquals("用户服务协议", shownPage(next(setting), server));

        // Off Wi-Fi the download is confirmed first; a notification shows its progress, then
        // offers the install.
        click(setting, R.id.id_activity_setting_version_fpl);
        assertEquals("检测到当前为非wifi环境，会消耗一定的流量，确定要更新吗？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_content)).getText().toString());
        clickInDialog(R.id.dialog_confirm);
        // The install activity marks the end of the download, so the toast and notification are
        // read only after it starts.
        waitFor("install", () -> Shadows.shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at a file that was actually written.
        assertTrue(new File(install.getData().getPath()).isFile());
        assertEquals("下载成功!", lastToast());
        assertEquals("下载完成,点击安装", notificationText());
        assertEquals("发现新版本，点击安装", versionTip.getText().toString());
    }
}
