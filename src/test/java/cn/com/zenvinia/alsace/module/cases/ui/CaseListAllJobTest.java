/*
 * Opens a unit's case list through listAll and checks the three tabs of its pager, each with its
 * own list page. Each tab click must move the pager to its page. The lists load on their own, so
 * each check waits for an adapter and a case count before reading rows. A reviewed case opens the
 * detail screen with its id, and the first tab brings the pager back to page 0.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 20, list-all: a unit's row in the statistics opens its cases; each tab (untreated, unreviewed, reviewed)
 * pages to the cases of that state, and a row opens the case.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseListAllJobTest extends CaseJobTest {

    @Test
    public void unitCasesPerState() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        // listAll needs the home list filled before it scrolls to the statistics row.
        waitFor("home list", () -> row(home, "待处置案件") != null);
        Activity all = listAll(main, home, "城东区市政养护中心");
        assertEquals(CaseListAllActivity.class, all.getClass());
        // The title is the unit whose statistics row listAll tapped.
        assertEquals("城东区市政养护中心", ((TextView) all.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString());
        ViewPager pager = (ViewPager) all.findViewById(R.id.id_activity_case_list_al_vp);

        ListView untreated = page(pager, 0);
        // The adapter is null until the page's list is set up, so it is checked before counting.
        waitFor("untreated cases", () -> untreated.getAdapter() != null && CaseListJobTest.tasks(untreated) == 2);
        assertNotNull(row(untreated, "单车乱停放"));
        assertNotNull(row(untreated, "单车堵塞盲道"));

        // As the checks show, tab_line selects page 1 and tab_polygons page 2.
        click(all, R.id.id_activity_map_right_review_tab_line);
        assertEquals(1, pager.getCurrentItem());
        ListView unreviewed = page(pager, 1);
        waitFor("unreviewed cases", () -> unreviewed.getAdapter() != null && CaseListJobTest.tasks(unreviewed) == 2);
        assertNotNull(row(unreviewed, "单车占用车道"));
        assertNotNull(row(unreviewed, "单车堆放路口"));

        click(all, R.id.id_activity_map_right_review_tab_polygons);
        assertEquals(2, pager.getCurrentItem());
        ListView reviewed = page(pager, 2);
        waitFor("reviewed cases", () -> reviewed.getAdapter() != null && CaseListJobTest.tasks(reviewed) == 1);
        clickRow(reviewed, "破损单车占道");
        Activity detail = next(all);
        assertEquals(CaseDetailActivity.class, detail.getClass());
        assertEquals("c205", detail.getIntent().getStringExtra("case_id"));

        // The detail screen opened above does not end the list screen, so its tabs still respond;
        // tab_item returns to page 0.
        click(all, R.id.id_activity_map_right_review_tab_item);
        assertEquals(0, pager.getCurrentItem());
    }
}
