/*
 * Logs in, opens the turn screen from the home list and works its unit and person pickers out of
 * order. This checks the guards that stop a turn from going out half-chosen. The pickers are read
 * through the latest shown dialog. The last check counts the stub server's TurnSubmitReq answers.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.LoadingLayout.ActivityLoadingView;
import cn.com.zenvinia.alsace.widgets.dialog.SelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Turn rules: the person is picked after the unit, from that unit's people; changing the unit
 * clears the person, so nothing is handed to a person of the unit picked before.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseTurnRulesTest extends AppJobTest {

    @Test
    public void personBelongsToThePickedUnit() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        scrollTo(home, "案件转办");
        clickRow(home, "案件转办");
        Activity turn = next(main);
        ViewGroup content = turn.findViewById(android.R.id.content);
        // The units have loaded once the content's last child is no longer the loading view.
        waitFor("units", () -> !(content.getChildAt(content.getChildCount() - 1) instanceof ActivityLoadingView));

        click(turn, R.id.id_activity_case_turn_user_tv);
        assertEquals("请先选择转办单位", lastToast());
        // With no unit picked the person picker must not open at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);

        click(turn, R.id.id_activity_case_turn_company_tv);
        clickRow(dialogList(), "城东区市政养护中心");
        click(turn, R.id.id_activity_case_turn_user_tv);
        clickRow(dialogList(), "陈刚");

        // Another unit: the person is cleared and the picker lists that unit's people.
        click(turn, R.id.id_activity_case_turn_company_tv);
        clickRow(dialogList(), "东城街道监督站");
        assertEquals("", ((TextView) turn.findViewById(R.id.id_activity_case_turn_user_tv)).getText().toString());
        // The unit is set but the person was cleared, so the submit is refused.
        click(turn, R.id.id_activity_case_turn_submit_fpl);
        assertEquals("请选择转办单位以及转办人", lastToast());
        click(turn, R.id.id_activity_case_turn_user_tv);
        assertNotNull(row(dialogList(), "李华"));
        assertNull(row(dialogList(), "陈刚"));
        // Idling first gives any request that was sent a chance to reach the server before the
        // zero count is checked.
        idle(300);
        assertEquals(0, server.answered("TurnSubmitReq"));
    }

    private static ListView dialogList() {
        // The latest dialog is read on each call, so it must follow the picker click it belongs
        // to.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv);
    }
}
