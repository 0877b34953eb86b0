package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.LoadingLayout.ActivityLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 20, turn: a pending case is handed to a person of another unit (TurnGroupsReq,
 * TurnSubmitReq); the screen closes, the case leaves the user's pending list and shows in that
 * unit's list-all.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseTurnJobTest extends AppJobTest {

    @Test
    public void handCaseToAnotherUnit() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        clickRow(home, "待处置案件");
        Activity cases = next(main);
        ListView pending = (ListView) CaseListJobTest.caseList((ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp), 0).getRefreshableView();
        waitFor("pending cases", () -> pending.getAdapter() != null && CaseListJobTest.tasks(pending) == 8);
        assertNotNull(row(pending, "人行道占道经营2"));

        scrollTo(home, "案件转办");
        clickRow(home, "案件转办");
        Activity turn = next(main);
        assertEquals(CaseTurnActivity.class, turn.getClass());
        ViewGroup content = turn.findViewById(android.R.id.content);
        waitFor("units", () -> !(content.getChildAt(content.getChildCount() - 1) instanceof ActivityLoadingView));

        click(turn, R.id.id_activity_case_turn_company_tv);
        clickRow(dialogList(), "城东区市政养护中心");
        assertEquals("城东区市政养护中心", text(turn, R.id.id_activity_case_turn_company_tv));
        click(turn, R.id.id_activity_case_turn_user_tv);
        clickRow(dialogList(), "陈刚");
        assertEquals("陈刚", text(turn, R.id.id_activity_case_turn_user_tv));

        click(turn, R.id.id_activity_case_turn_submit_fpl);
        waitFor("turn", turn::isFinishing);
        assertEquals("转办成功", lastToast());
        waitFor("pending list reloaded", () -> CaseListJobTest.tasks(pending) == 7);
        assertEquals(null, row(pending, "人行道占道经营2"));

        scrollTo(home, "单车案件统计");
        clickRow(home, "单车案件统计");
        Activity stats = next(main);
        ViewGroup rows = stats.findViewById(R.id.id_activity_case_statistics_lv);
        waitFor("statistics", () -> CaseStatisticsJobTest.counts(rows, "城东区市政养护中心") != null);
        CaseStatisticsJobTest.unitRow(rows, "城东区市政养护中心").performClick();
        Activity all = next(stats);
        ListView untreated = (ListView) CaseListJobTest.caseList((ViewPager) all.findViewById(R.id.id_activity_case_list_al_vp), 0).getRefreshableView();
        waitFor("the unit's untreated cases", () -> untreated.getAdapter() != null && CaseListJobTest.tasks(untreated) == 3);
        assertNotNull(row(untreated, "人行道占道经营2"));
    }

    private static ListView dialogList() {
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
