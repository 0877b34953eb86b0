/*
 * Logs in, opens the bike statistics and reads each unit's counts line by its name. It then
 * narrows the counts with a date range and follows one unit into its case list. Last it exports
 * one unit's cases in one state and reads the written file straight from disk. The helpers find a
 * statistics row by name, set the date-time dialog's wheels and confirm it, and pick a spinner
 * item through the latest popup. pickTime and pick idle the main looper themselves; reads after
 * other clicks go through waitFor.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 20 (statistics, export): the home row opens the bike case statistics (counts per unit from
 * the stub server); a date range narrows them; the title's export button opens the export, which
 * with a unit and a state picked writes the matching cases to a file that downloads, shows, and
 * opens in a viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseStatisticsJobTest extends AppJobTest {

    @Test
    public void statisticsSearchAndExport() throws Exception {
        Activity main = login("13800000001");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home list", () -> row(home, "待处置案件") != null);
        // The row may be below the visible end of the list, so it is scrolled into view before the
        // click.
        scrollTo(home, "单车案件统计");
        clickRow(home, "单车案件统计");
        Activity stats = next(main);
        // The rows are read as a plain ViewGroup, so unitRow walks its direct children rather than
        // an adapter.
        ViewGroup rows = stats.findViewById(R.id.id_activity_case_statistics_lv);
        waitFor("statistics", () -> counts(rows, "城东区城管局") != null);
        // Each total is the sum of the three states: 4 = 2 + 1 + 1.
        assertEquals("共4件　未处置2　未审核1　已结案1", counts(rows, "城东区环卫所"));
        assertEquals("共3件　未处置1　未审核1　已结案1", counts(rows, "城东区城管局"));

        click(stats, R.id.id_activity_statistics_start_tv);
        // The values go to the wheels in layout order. The assertion below shows them landing as
        // year, month, day, hour and minute.
        pickTime(2024, 5, 3, 0, 0);
        click(stats, R.id.id_activity_statistics_end_tv);
        pickTime(2024, 5, 5, 0, 0);
        assertEquals("2024-05-03 00:00:00", ((TextView) stats.findViewById(R.id.id_activity_statistics_start_tv)).getText().toString());
        click(stats, R.id.id_activity_statistics_search_fpl);
        // The new range gives 环卫所 2 = 1 + 0 + 1 and 城管局 2 = 1 + 1 + 0.
        waitFor("range", () -> "共2件　未处置1　未审核0　已结案1".equals(counts(rows, "城东区环卫所")));
        assertEquals("共2件　未处置1　未审核1　已结案0", counts(rows, "城东区城管局"));

        // A unit's row opens its cases of the range, a page per state (list-all).
        unitRow(rows, "城东区城管局").performClick();
        Activity all = next(stats);
        assertEquals("城东区城管局", ((TextView) all.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString());
        ListView untreated = (ListView) CaseListJobTest.caseList(all.findViewById(R.id.id_activity_case_list_al_vp), 0).getRefreshableView();
        // One untreated case matches the 未处置1 that the range gave this unit.
        waitFor("the unit's untreated case", () -> untreated.getAdapter() != null && CaseListJobTest.tasks(untreated) == 1);
        assertNotNull(row(untreated, "人行道占道经营3"));

        // The statistics screen is still open under the list-all, so its title button can be
        // clicked directly.
        click(stats, R.id.id_global_title_bar_right_textview_layout);
        Activity export = next(stats);
        assertEquals(CaseExportActivity.class, export.getClass());
        pick(export, R.id.id_activity_case_export_bike_sp, 1);
        pick(export, R.id.id_activity_case_export_state_sp, 2);
        assertEquals("城东区城管局", ((TextView) export.findViewById(R.id.id_activity_case_export_bike_sp)).getText().toString());
        click(export, R.id.id_activity_case_export_submit_fpl);
        // The file row becomes visible only once the export has finished writing the file.
        waitFor("export file", () -> export.findViewById(R.id.id_activity_case_export_excel_layout).getVisibility() == View.VISIBLE);

        String name = ((TextView) export.findViewById(R.id.id_activity_case_export_excel_tv)).getText().toString();
        File file = ((CaseExportActivity) export).excelFile;
        assertEquals(name, file.getName());
        // The file is read as UTF-8 text and searched for whole rows.
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The unit's closed case c017; its pending c003 and unreviewed c018 are left out.
        assertTrue(csv, csv.contains("2024000017,无证摆摊,城东区城管局,城东区,已结案"));
        assertFalse(csv, csv.contains("2024000003"));
        assertFalse(csv, csv.contains("2024000018"));

        click(export, R.id.id_activity_case_export_excel_img);
        // getNextStartedActivity takes the intent that the click on the file's image started.
        Intent view = Shadows.shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
    }

    /** The counts line of the statistics row with the given name (null while there is none). */
    static String counts(ViewGroup rows, String name) {
        View row = unitRow(rows, name);
        // The result stays null until the row exists, which lets waitFor poll on it.
        return row == null ? null : ((TextView) row.findViewById(R.id.id_item_case_statistics_count_tv)).getText().toString();
    }

    /**
     * A linear scan over the children that returns the first row whose name matches exactly, or
     * null. Every child is expected to carry the name view.
     */
    static View unitRow(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.id_item_case_statistics_name_tv)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Sets the shown date-time picker's wheels and confirms. */
    static void pickTime(int... values) {
        // Reads the latest shown dialog, so the picker must have been opened by the click just
        // before.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The confirm button is found by its text, and the first match is the one clicked.
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        // Fewer values than wheels leave the later wheels as they are. More values than wheels
        // would index past the list.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The looper is idled after confirming so the chosen time reaches the text view before the
        // caller reads it.
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Collects the wheels depth-first, the parent before its children, so they come out in layout
     * order.
     */
    private static void collect(View view, ArrayList<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        // The instanceof test in the loop condition stops the walk at views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** Drops down the spinner and picks its item at the position. */
    void pick(Activity screen, int spinner, int position) {
        click(screen, spinner);
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // assertTrue fails the test if the popup did not handle the click at that position.
        assertTrue(popup.performItemClick(position));
        ShadowLooper.idleMainLooper();
    }
}
