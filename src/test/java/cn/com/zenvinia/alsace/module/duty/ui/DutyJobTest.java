package cn.com.zenvinia.alsace.module.duty.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 26, duty: the home row opens the duty screen, whose row opens the regulations page in
 * WebActivity; the "web" setting points the page's address at the stub server, which serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyJobTest extends AppJobTest {

    @Test
    public void regulationsPageOpens() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        // The row may sit below the screen's end: the list is scrolled to it first.
        scrollTo(home, "责权知识库");
        clickRow(home, "责权知识库");
        Activity duty = next(main);
        assertEquals(DutyActivity.class, duty.getClass());
        assertEquals("责权知识库", ((TextView) duty.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString());

        ListView rows = list(duty, R.id.id_activity_mduty_lv);
        clickRow(rows, "管理规定");
        Activity web = next(duty);
        assertEquals(WebActivity.class, web.getClass());
        String url = server.getFileBaseUrl() + "map_2.0/H171/HealthManagementRegulations.jsp";
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.id_activity_web_view)).getLastLoadedUrl());
        assertTrue(served(url).contains("城市管理责任规定"));
    }
}
