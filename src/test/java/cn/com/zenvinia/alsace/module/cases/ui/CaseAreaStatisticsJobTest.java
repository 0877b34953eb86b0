package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 20 (area statistics): the home row opens the bike case counts per district (all units, as
 * no unit is handed over from a link); a date range narrows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseAreaStatisticsJobTest extends AppJobTest {

    @Test
    public void areaStatisticsInARange() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        scrollTo(home, "单车区域统计");
        clickRow(home, "单车区域统计");
        Activity areas = next(main);
        ViewGroup rows = areas.findViewById(R.id.id_activity_case_area_statistics_lv);
        waitFor("area statistics", () -> CaseStatisticsJobTest.counts(rows, "城东区") != null);

        click(areas, R.id.id_activity_area_statistics_start_tv);
        CaseStatisticsJobTest.pickTime(2024, 5, 3, 0, 0);
        click(areas, R.id.id_activity_area_statistics_end_tv);
        CaseStatisticsJobTest.pickTime(2024, 5, 3, 12, 0);
        click(areas, R.id.id_activity_area_statistics_search_fpl);
        // c002 (pending) and c018 (waiting for review) came in that morning.
        waitFor("range", () -> "共2件　未处置1　未审核1　已结案0".equals(CaseStatisticsJobTest.counts(rows, "城东区")));
        assertEquals(1, rows.getChildCount());
    }
}
