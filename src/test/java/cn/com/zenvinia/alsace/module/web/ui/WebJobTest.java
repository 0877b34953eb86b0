package cn.com.zenvinia.alsace.module.web.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: a statistics row opens its page in WebActivity, which loads it from the stub server's
 * HTTP listener, shows the load's progress and reloads from its title bar; a link with
 * refresh_type=0 shows its page in a pull-to-refresh view, which reloads it when pulled.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest extends AppJobTest {

    @Test
    public void pageOpensLoadsAndReloads() throws Exception {
        Activity main = login("13800000001");
        clickRow(list(main, R.id.id_activity_main_lv), "数据统计");
        Activity statistics = next(main);
        clickRow(list(statistics, R.id.id_activity_statistics_lv), "案件统计");
        Activity web = next(statistics);

        WebView webView = (WebView) web.findViewById(R.id.id_activity_web_view);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        String url = server.getFileBaseUrl() + "stat-case.html";
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("案件统计", ((TextView) web.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString());
        assertTrue(served(url).contains("<td>上报案件</td><td>31</td>"));

        // The engine reports its progress to the page's chrome client, as a device's WebView does.
        WebChromeClient engine = shadow.getWebChromeClient();
        ProgressBar bar = progressBar((ViewGroup) webView.getParent());
        engine.onProgressChanged(webView, 40);
        assertEquals(40, bar.getProgress());
        assertTrue(((WebActivity) web).webFragment.isLoading());
        engine.onProgressChanged(webView, 100);
        assertEquals(100, bar.getProgress());
        assertFalse(((WebActivity) web).webFragment.isLoading());

        click(web, R.id.id_global_title_bar_right_rich_text_layout);
        assertTrue("reloading", ((WebActivity) web).webFragment.isLoading());
        assertEquals(url, shadow.getLastLoadedUrl());
        click(web, R.id.id_global_title_bar_left_layout);
        assertTrue(web.isFinishing());

        // The ranking's link carries refresh_type=0: its page sits in a pull-to-refresh view, and
        // pulling it down loads the page again.
        clickRow(list(statistics, R.id.id_activity_statistics_lv), "区域排名");
        WebActivity ranking = next(statistics);
        assertEquals(PullToRefreshWebFragment.class, ranking.webFragment.getClass());
        HPullToRefreshWebView pull = (HPullToRefreshWebView) ranking.findViewById(R.id.id_activity_web_view);
        WebView page = (WebView) pull.getRefreshableView();
        assertEquals(server.getFileBaseUrl() + "stat-area.html", Shadows.shadowOf(page).getLastLoadedUrl());
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(ranking.webFragment.isLoading());
        drag(pull, 100, 50, 100, 300);
        assertTrue("reloading", ranking.webFragment.isLoading());
        assertEquals(server.getFileBaseUrl() + "stat-area.html", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    private static ProgressBar progressBar(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ProgressBar) {
                return (ProgressBar) root.getChildAt(i);
            }
        }
        throw new AssertionError("no progress bar");
    }
}
