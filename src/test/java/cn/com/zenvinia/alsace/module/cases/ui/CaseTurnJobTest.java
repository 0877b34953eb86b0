package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.LoadingLayout.ActivityLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job 20, turn: the home row hands the user's first pending case to a person of another unit
 * (TurnGroupsReq, TurnSubmitReq), so a second turn takes his next case; the screen closes, the
 * home count of pending cases drops, and a unit's list-all left open reloads without its case.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseTurnJobTest extends CaseJobTest {

    @Test
    public void handCasesToAnotherUnitWithAListAllOpen() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        assertEquals("8", count(home, "待处置案件"));

        Activity all = listAll(main, home, "城东区环卫所");
        ListView untreated = page((ViewPager) all.findViewById(R.id.id_activity_case_list_al_vp), 0);
        waitFor("the unit's untreated cases", () -> untreated.getAdapter() != null && CaseListJobTest.tasks(untreated) == 2);
        assertNotNull(row(untreated, "人行道占道经营2"));

        assertEquals("c001", turn(main, home));
        waitFor("home count", () -> "7".equals(count(home, "待处置案件")));
        assertEquals("c002", turn(main, home));
        waitFor("home count", () -> "6".equals(count(home, "待处置案件")));
        waitFor("the open list-all reloaded", () -> CaseListJobTest.tasks(untreated) == 1);
        assertNull(row(untreated, "人行道占道经营2"));
        assertFalse(all.isFinishing());
    }

    /** Turns the home row's case to 陈刚, then goes to the messages tab and back; returns the case. */
    private String turn(Activity main, ListView home) throws Exception {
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
        click(main, R.id.id_main_view_tab_msg);
        click(main, R.id.id_main_view_tab_home);
        scrollTo(home, "待处置案件");
        return turn.getIntent().getStringExtra("case_id");
    }

    /** The count a home row shows. */
    private String count(ListView home, String title) {
        View row = row(home, title);
        return row == null ? null : ((TextView) row.findViewById(R.id.id_item_main_tip_tv)).getText().toString();
    }

    private static ListView dialogList() {
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
