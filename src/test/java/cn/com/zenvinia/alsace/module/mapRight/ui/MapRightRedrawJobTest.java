/*
 * Runs two declare flows and a redraw end to end against the test server. The draw helper taps
 * points and moves on, and the submit helper fills dates and a description and lands on my
 * records. The test reads the records pager's fragments to check each kind's list. The area's
 * store entry is held across the redraw, so later checks watch that same object change in place.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.zenvinia.alsace.LocalGallery.CameraShots;
import cn.com.zenvinia.alsace.LocalGallery.ui.LocalAlbumActivity;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 21-22: a road (line) and an area with a photo are drawn and submitted; my records list
 * them under their kinds; the area's detail shows the photo, and its redraw enters the area
 * again (clearing asks first: cancel keeps the points, confirm drops them; the dialog closes
 * either way), which replaces the stored right and sends it to review again.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightRedrawJobTest extends MapRightJobTest {

    @Test
    public void lineAndAreaWithPhotoThenRedrawTheArea() throws Exception {
        Activity main = login("13800000002");
        MapRightInputActivity road = declare(main, R.id.id_activity_map_right_line_ll);
        // Two points are enough for the line kind, which ends as one polyline.
        draw(road, 2);
        assertEquals(1, road.tencentMap.getPolylines().size());
        // draw already tapped next, so the screen after road is the step screen.
        submit(next(road), "东湖路");

        MapRightInputActivity area = declare(main, R.id.id_activity_map_right_polygons_ll);
        draw(area, 3);
        MapRightNextStepActivity step = next(area);
        ViewGroup grid = step.findViewById(R.id.id_photo_grid);
        // The first grid cell opens the album picker; the test skips the picker's own UI and hands
        // its result back directly below.
        grid.getChildAt(0).findViewById(R.id.item_grida_image_layout).performClick();
        Activity picker = next(step);
        assertEquals(LocalAlbumActivity.class, picker.getClass());
        ArrayList<LocalImageInfo> picked = new ArrayList<>();
        // A 200 by 160 image is written to the app's external cache and wrapped as the one picked
        // photo, under the extra key whose result the grid then shows.
        picked.add(LocalImageInfo.fromPath(CameraShots.write(new File(step.getExternalCacheDir(), "gate.jpg"), 200, 160, 0xff3366cc).getPath()));
        shadowOf(step).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_photo_list", picked));
        assertEquals(2, grid.getChildCount());
        Activity records = submit(step, "东湖片区");
        // Held for the rest of the test, since the redraw is checked through this same object.
        StubStore.Right right = server.getStore().rights.get(0);
        assertEquals(2, right.type);
        assertTrue(right.pictures.get(0).startsWith(server.getFileBaseUrl()));

        click(records, R.id.id_activity_map_right_review_tab_polygons);
        // Page 0 is empty and pages 1 and 2 hold one row each; the area, of type 2, is read from
        // page 2 next.
        waitFor("records by kind", () -> page(records, 0).adapter.getCount() == 0
                && page(records, 1).adapter.getCount() == 1 && page(records, 2).adapter.getCount() == 1);
        clickRow(page(records, 2).listView.getRefreshableView(), "待审核");
        MapRightDetailActivity detail = next(records);
        AdapterView<?> photos = detail.findViewById(R.id.id_activity_map_right_review_detail_pic_gv);
        waitFor("detail with its photo", () -> photos.getCount() == 1);
        assertEquals(right.pictures.get(0), photos.getItemAtPosition(0));

        click(detail, R.id.id_activity_map_right_review_detail_redraw_fpl);
        MapRightInputActivity redraw = next(detail);
        // The redraw screen opens with the stored outline, 3 points as entered.
        assertEquals(3, redraw.tencentMap.getPolygons().get(0).getPoints().size());
        click(redraw, R.id.id_activity_map_right_input_restartDraw_fpl);
        click(redraw, R.id.id_activity_map_right_input_clear_fpl);
        clickInDialog(R.id.dialog_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, redraw.tencentMap.getPolygons().size());
        click(redraw, R.id.id_activity_map_right_input_clear_fpl);
        clickInDialog(R.id.dialog_confirm);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(redraw.tencentMap.getPolygons().isEmpty());
        // Four points this time, so the stored point count tells the redraw apart from the first
        // entry.
        draw(redraw, 4);
        step = next(redraw);
        // Only the start date is picked and no description is typed, yet the stored description
        // still reads the old one afterwards.
        click(step, R.id.id_activity_map_right_next_start_date_fpl);
        pickDate(0);
        click(step, R.id.id_activity_map_right_next_step_submit_fpl);
        waitFor("redrawn", () -> right.points.size() == 4);
        // Still two rights: the redraw replaced the area's entry instead of adding one, and status
        // 0 puts it back in review.
        assertEquals(2, server.getStore().rights.size());
        assertEquals(0, right.status);
        assertEquals("东湖片区", right.description);
        waitFor("detail closes", detail::isFinishing);
    }

    /** Sets n points a drag apart at the map's centre, ends the drawing and goes to the next step. */
    private void draw(MapRightInputActivity input, int n) {
        // Drags alternate: even i moves 200 across, odd i moves 200 down. For n = 3 the taps
        // follow drags (200,0), (0,200), (200,0), giving a staircase of three points that do not
        // lie on one straight line.
        for (int i = 0; i < n; i++) {
            input.tencentMap.dragBy(i % 2 == 0 ? 200 : 0, i % 2 == 0 ? 0 : 200);
            click(input, R.id.id_activity_right_input_draw_fpl);
        }
        click(input, R.id.id_activity_map_right_input_endDraw_fpl);
        click(input, R.id.id_activity_map_right_input_next_fpl);
    }

    /** Picks this year's and next year's dates, types the description, submits: my records open. */
    private Activity submit(Activity step, String description) throws Exception {
        click(step, R.id.id_activity_map_right_next_start_date_fpl);
        pickDate(0);
        click(step, R.id.id_activity_map_right_next_end_date_fpl);
        pickDate(1);
        type(step, R.id.id_activity_map_right_next_step_desc_edt, description);
        click(step, R.id.id_activity_map_right_next_step_submit_fpl);
        // The step screen finishing marks a successful submit; the screen it opens is my records.
        waitFor("submitted", step::isFinishing);
        return next(step);
    }

    /**
     * Unlike the inherited page, takes the records screen and returns the fragment itself, so
     * callers can read its adapter and list view.
     */
    private static TaskFragment page(Activity records, int i) {
        ViewPager pager = records.findViewById(R.id.id_activity_map_right_records_vp);
        return (TaskFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }
}
