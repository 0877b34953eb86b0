/*
 * Checks the statistics screens as a logged-in user reaches them from the home list: a ranking
 * page that the stub server builds from its cases, and a village claim count per area. An area row
 * opens a two-page pager of unclaimed and claimed villages. Every list fills only after a server
 * answer, so each step waits for a known row before it asserts on or clicks others. Each screen is
 * taken with next() from the screen that opened it.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the home row opens the statistics list (WebListReq); its ranking row opens a page the
 * server computes from its cases; its village row opens the claim counts per area, and an area
 * opens its unclaimed and claimed villages.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest extends AppJobTest {

    @Test
    public void statisticsListVillageCountsAndVillageLists() throws Exception {
        Activity main = login("13800000001");
        clickRow(list(main, R.id.id_activity_main_lv), "数据统计");
        Activity statistics = next(main);

        ListView sites = list(statistics, R.id.id_activity_statistics_lv);
        // The list fills after the answer arrives, so clicking or asserting before one row shows
        // could act on an empty list.
        waitFor("statistics list", () -> row(sites, "城中村认领统计") != null);
        assertNotNull(row(sites, "案件统计"));
        clickRow(sites, "区域排名");
        Activity page = next(statistics);
        assertEquals(WebActivity.class, page.getClass());
        // The URL is the stub server's file base plus the page name, so the page that is checked
        // next comes from the same stub.
        assertEquals(server.getFileBaseUrl() + "stat-area.html", page.getIntent().getStringExtra("key_web_url"));
        // The page the screen loads ranks the streets by their cases' handling rate.
        String html = served(page.getIntent().getStringExtra("key_web_url"));
        // The html is passed as the failure message so that a mismatch prints the whole page; the
        // order follows the rates, falling from 100.0% to 33.3%.
        assertTrue(html, html.contains("<ol><li>南湖街道 100.0%</li><li>东城街道 52.2%</li><li>新桥工作站 33.3%</li></ol>"));

        clickRow(sites, "城中村认领统计");
        Activity villages = next(statistics);
        ListView areas = (ListView) villages.findViewById(R.id.id_activity_statistics_village_lv);
        waitFor("area counts", () -> row(areas, "城东区") != null);
        // withCounts gives null for a missing row and for wrong counts, so one assertNotNull
        // covers both cases.
        assertNotNull(withCounts(row(areas, "城东区"), "已认领 2", "未认领 3"));
        assertNotNull(withCounts(row(areas, "城西区"), "已认领 1", "未认领 0"));

        clickRow(areas, "城东区");
        Activity lists = next(villages);
        // getIntExtra falls back to 0, so a missing extra fails here rather than passing unseen.
        assertEquals(1, lists.getIntent().getIntExtra("area_id", 0));
        ViewPager pager = (ViewPager) lists.findViewById(R.id.id_activity_map_right_review_vp);
        ListView unclaimed = villageList(pager, 0);
        // The three rows match the "未认领 3" count that the 城东区 row showed.
        waitFor("unclaimed villages", () -> unclaimed.getAdapter().getCount() == 3);
        assertNotNull(row(unclaimed, "柳林村"));
        assertNull(row(unclaimed, "西营村"));

        click(lists, R.id.id_layout_global_tab2_tv);
        // The second tab moves the pager to page index 1, the claimed list.
        assertEquals(1, pager.getCurrentItem());
        ListView claimed = villageList(pager, 1);
        waitFor("claimed villages", () -> row(claimed, "东湖村（执法一中队）") != null);
        // Two rows match the "已认领 2" count of the same area.
        assertEquals(2, claimed.getAdapter().getCount());
    }

    /**
     * Finds the list inside the fragment that the pager's adapter returns for the given page
     * index.
     */
    private static ListView villageList(ViewPager pager, int page) {
        return (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.id_fragment_statistics_village_lv);
    }

    /** The row when it shows both texts. */
    private static View withCounts(View row, String a, String b) {
        return row != null && text(row, R.id.id_item_statistics_village_claimed_tv).equals(a)
                && text(row, R.id.id_item_statistics_village_unclaimed_tv).equals(b) ? row : null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
