package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 21: the home row opens the declare screen; after the agreement a city-furniture point is
 * set on the map (the bar to end it shows once it is set, the next step once it is ended), the
 * next step takes the dates and a description and submits (RightInputReq); the record then shows
 * in "my records" waiting for review, titled by its description apart from an earlier one, and
 * its detail offers its author clear and redraw, not the reviewer's buttons, and clears it
 * (MapRightOperateReq).
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightDeclareJobTest extends MapRightJobTest {

    @Test
    public void declarePointSubmitAndFindItInRecords() throws Exception {
        // An earlier point of the same author, entered as the app enters them: with no address.
        StubStore.Right earlier = new StubStore.Right();
        earlier.id = "r0";
        earlier.userId = "u1002";
        earlier.description = "垃圾桶一个";
        earlier.points.add(new double[]{22.54, 114.05});
        server.getStore().rights.add(earlier);

        Activity main = login("13800000002");
        MapRightInputActivity input = declare(main, R.id.id_activity_map_right_item_ll);
        assertFalse(input.findViewById(R.id.id_activity_map_right_input_endDraw_fpl).isShown());
        assertFalse(input.findViewById(R.id.id_activity_map_right_input_next_fpl).isShown());
        assertFalse(input.findViewById(R.id.id_activity_map_right_input_newDraw_fpl).isShown());

        click(input, R.id.id_activity_right_input_draw_fpl);
        click(input, R.id.id_activity_right_input_draw_fpl);
        assertEquals("城市家具录入只能标记一个点!", lastToast());
        assertEquals(1, input.tencentMap.getMarkers().size());
        assertFalse(input.findViewById(R.id.id_activity_map_right_input_next_fpl).isShown());
        click(input, R.id.id_activity_map_right_input_endDraw_fpl);
        assertTrue(input.findViewById(R.id.id_activity_map_right_input_next_fpl).isShown());
        assertFalse(input.findViewById(R.id.id_activity_map_right_input_newDraw_fpl).isShown());
        click(input, R.id.id_activity_map_right_input_next_fpl);
        MapRightNextStepActivity step = next(input);

        click(step, R.id.id_activity_map_right_next_start_date_fpl);
        pickDate(0);
        click(step, R.id.id_activity_map_right_next_end_date_fpl);
        pickDate(1);
        type(step, R.id.id_activity_map_right_next_step_desc_edt, "路灯一座");
        click(step, R.id.id_activity_map_right_next_step_submit_fpl);
        waitFor("submitted", step::isFinishing);
        StubStore.Right right = server.getStore().rights.get(0);
        assertEquals("u1002", right.userId);
        assertEquals(1, right.points.size());
        assertEquals("路灯一座", right.description);

        Activity records = next(step);
        assertEquals(MapRightRecordsActivity.class, records.getClass());
        ViewPager pager = (ViewPager) records.findViewById(R.id.id_activity_map_right_records_vp);
        ListView items = page(pager, 0);
        waitFor("record rows", () -> row(items, "路灯一座") != null && row(items, "垃圾桶一个") != null);

        clickRow(items, "路灯一座");
        Activity detail = next(records);
        waitFor("detail", () -> server.answered("RightInputInfoReq") == 1);
        assertTrue(detail.findViewById(R.id.id_activity_map_right_review_detail_redraw_fpl).isShown());
        assertFalse(detail.findViewById(R.id.id_activity_map_right_review_detail_pass_fpl).isShown());
        click(detail, R.id.id_activity_map_right_review_detail_clear_fpl);
        Activity operate = next(detail);
        click(operate, R.id.id_activity_map_right_operate_submit_fpl);
        waitFor("cleared", () -> right.status == 2);
        waitFor("detail closes", detail::isFinishing);
    }
}
