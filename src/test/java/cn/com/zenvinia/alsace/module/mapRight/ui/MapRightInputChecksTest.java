/*
 * Drives the area kind of the declare flow as a user would, by dragging the map and tapping its
 * draw, end, next and submit buttons, then checks the toasts, button visibility, the map's camera
 * and polygons, and the server's stored rights.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.view.View;

import cn.com.zenvinia.alsace.R;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of entering an area: ending with fewer than 3 points only warns and leaves the map free
 * to draw on; with 3 the outline closes into a polygon and the map locks. The server refuses a
 * contract that ends before it starts, and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightInputChecksTest extends MapRightJobTest {

    @Test
    public void areaNeedsThreePointsAndDatesInOrder() throws Exception {
        Activity main = login("13800000002");
        MapRightInputActivity input = declare(main, R.id.id_activity_map_right_polygons_ll);

        // Each draw tap sets a point at the map's centre, so the drag between the two taps keeps
        // the points apart.
        click(input, R.id.id_activity_right_input_draw_fpl);
        input.tencentMap.dragBy(200, 0);
        click(input, R.id.id_activity_right_input_draw_fpl);
        click(input, R.id.id_activity_map_right_input_endDraw_fpl);
        assertEquals("必须选中3个点以上", lastToast());
        assertEquals(View.VISIBLE, input.findViewById(R.id.id_activity_right_input_draw_fpl).getVisibility());
        // The camera target still moves on a drag after the refused end, which shows the map is
        // not locked.
        LatLng before = input.tencentMap.getCameraPosition().target;
        input.tencentMap.dragBy(0, 200);
        assertNotEquals(before, input.tencentMap.getCameraPosition().target);

        // The third tap joins the two earlier points; an outline of 3 points shows that the
        // refused end kept them.
        click(input, R.id.id_activity_right_input_draw_fpl);
        click(input, R.id.id_activity_map_right_input_endDraw_fpl);
        assertEquals(1, input.tencentMap.getPolygons().size());
        assertEquals(3, input.tencentMap.getPolygons().get(0).getPoints().size());
        before = input.tencentMap.getCameraPosition().target;
        input.tencentMap.dragBy(0, 200);
        assertEquals(before, input.tencentMap.getCameraPosition().target);

        click(input, R.id.id_activity_map_right_input_next_fpl);
        MapRightNextStepActivity step = next(input);
        click(step, R.id.id_activity_map_right_next_start_date_fpl);
        // Start takes offset 1 and end offset 0, the reverse of the submit helper's order, so the
        // contract ends a year before it starts.
        pickDate(1);
        click(step, R.id.id_activity_map_right_next_end_date_fpl);
        pickDate(0);
        type(step, R.id.id_activity_map_right_next_step_desc_edt, "东湖片区");
        click(step, R.id.id_activity_map_right_next_step_submit_fpl);
        // The test waits for both the answered RightInputReq count and the toast, so the refusal
        // comes from this submit and not from an earlier toast.
        waitFor("refused", () -> server.answered("RightInputReq") == 1 && "合同起止日期有误".equals(lastToast()));
        assertTrue(server.getStore().rights.isEmpty());
    }
}
