package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

/**
 * Case job tests that open a unit's list-all as a user does: from the statistics row of the home
 * list, then the unit's row.
 */
abstract class CaseJobTest extends AppJobTest {

    /** Opens the statistics from the home row and, once the unit's row shows, its list-all screen. */
    Activity listAll(Activity main, ListView home, String unit) throws Exception {
        scrollTo(home, "单车案件统计");
        clickRow(home, "单车案件统计");
        Activity stats = next(main);
        ViewGroup rows = stats.findViewById(R.id.id_activity_case_statistics_lv);
        waitFor("statistics", () -> CaseStatisticsJobTest.counts(rows, unit) != null);
        CaseStatisticsJobTest.unitRow(rows, unit).performClick();
        return next(stats);
    }

    /** The list on a page of a case screen's pager. */
    static ListView page(ViewPager pager, int index) {
        return (ListView) CaseListJobTest.caseList(pager, index).getRefreshableView();
    }
}
