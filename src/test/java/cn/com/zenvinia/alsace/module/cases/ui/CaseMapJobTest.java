/*
 * Opens the map from the pending case list and checks one marker per case, the camera's centre and
 * zoom, then taps the marker of the first case. The list must hold its eight cases before the map
 * opens, and the map must then hold eight markers. The tap fills the panel with the case's title
 * and overdue time, and the panel's button opens the detail for c001.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 19: the task list's map button shows each pending case as a marker, centred on the first;
 * tapping a marker shows the case with its overdue time, and the panel opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseMapJobTest extends AppJobTest {

    @Test
    public void casesOnTheMap() throws Exception {
        Activity main = login("13800000001");
        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        ViewPager pager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        ListView rows = (ListView) CaseListJobTest.caseList(pager, 0).getRefreshableView();
        waitFor("pending cases", () -> rows.getAdapter() != null && CaseListJobTest.tasks(rows) == 8);

        click(cases, R.id.id_global_title_bar_right_rich_text_layout);
        Activity map = next(cases);
        assertEquals(CaseMapActivity.class, map.getClass());
        TencentMap tencentMap = ((MapView) map.findViewById(R.id.id_activity_task_map)).getMap();
        assertEquals(8, tencentMap.getMarkers().size());
        // The camera target must be the first case's latitude, 23.1062, within 1e-4, at zoom 15.
        assertEquals(23.1062, tencentMap.getCameraPosition().target.latitude, 1e-4);
        assertEquals(15f, tencentMap.getCameraPosition().zoom, 0.01f);

        // Markers are matched by latitude within 1e-5 rather than by list order; if two matched,
        // the last one would be kept.
        Marker first = null;
        for (Marker m : tencentMap.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - 23.1062) < 1e-5) {
                first = m;
            }
        }
        assertNotNull(first);
        // clickMarker runs the map's marker listener as a tap would.
        tencentMap.clickMarker(first);
        assertEquals("垃圾桶满溢", ((TextView) map.findViewById(R.id.id_activity_task_map_title_tv)).getText().toString());
        String time = ((TextView) map.findViewById(R.id.id_activity_task_map_time_tv)).getText().toString();
        // Only the prefix is compared, so the minutes and anything after them may vary.
        assertTrue(time, time.startsWith("超时 0天2时"));

        click(map, R.id.id_activity_task_map_find_tv);
        Activity detail = next(map);
        // The tapped marker sat at the first case's latitude, and the detail receives that case's
        // id, c001.
        assertEquals("c001", detail.getIntent().getStringExtra("case_id"));
    }
}
