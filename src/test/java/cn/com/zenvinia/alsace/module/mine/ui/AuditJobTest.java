/*
 * Opens the audit screens from settings, finds a unit's switches by the text of their rows, flips
 * one and saves. It then checks both the server's stored status for each item and the reloaded
 * list. toggle and status throw an AssertionError when nothing matches, which fails the test at
 * that step.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.protocol.CloudAuthorize;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: from settings, the audit list shows the units under the user's own; a unit's rights are
 * switched and saved, and the list, reloaded, carries the saved state.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditJobTest extends AppJobTest {

    /**
     * The audit list and its detail screen both hold their list under this one id, so the helper
     * serves either.
     */
    static ListView list(Activity screen) {
        return ((HPullToRefreshListView) screen.findViewById(R.id.id_activity_audit_list_lv)).getRefreshableView();
    }

    /** The switch on the row titled so. */
    static ToggleButton toggle(ListView list, String title) {
        // A ListView's children are only the rows laid out on screen, so a row scrolled out of
        // view is not found; findViewsWithText matches text that contains the title, ignoring
        // case.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i).findViewById(R.id.id_adapter_audit_list_detail_tb);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static int status(StubStore.Group group, String itemId) {
        // Returns the status of the first auth entry with that item id.
        for (StubStore.Auth a : group.auth) {
            if (a.itemId.equals(itemId)) {
                return a.status;
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    @Test
    public void unitRightsAreSavedAndTheListReloads() throws Exception {
        MainActivity main = login("13800000001");
        click(main, R.id.id_global_title_bar_right_rich_text_layout);
        SettingActivity setting = next(main);
        click(setting, R.id.id_activity_setting_audit_fpl);
        AuditListActivity audit = next(setting);
        // The count taken from the list's adapter includes its footers, so these are subtracted to
        // count unit rows alone.
        waitFor("units", () -> list(audit).getAdapter().getCount() - list(audit).getFooterViewsCount() == 2);

        clickRow(list(audit), "执法一中队");
        AuditListDetailActivity detail = next(audit);
        assertTrue(toggle(list(detail), "案件办理").isChecked());
        assertFalse(toggle(list(detail), "案件审核").isChecked());
        toggle(list(detail), "案件审核").performClick();
        click(detail, R.id.id_global_title_bar_right_textview_layout);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        StubStore.Group unit = server.getStore().group("g1101");
        // The flipped review item now reads 1, along with handle and statistics.
        assertEquals(1, status(unit, "case_review"));
        assertEquals(1, status(unit, "case_handle"));
        assertEquals(1, status(unit, "statistics"));

        // The list reloads with the saved state, and the unit opens with it.
        waitFor("reloaded", () -> ((CloudAuthorize.SubGroupItem) list(audit).getAdapter().getItem(0))
                .getItemList(1).getStatus() == 1);
        clickRow(list(audit), "执法一中队");
        AuditListDetailActivity again = next(audit);
        assertTrue(toggle(list(again), "案件审核").isChecked());
    }
}
