/*
 * Walks from the home list to a pending case and checks its detail screen against the stub
 * server's case c001, then opens its process steps and its address map. The detail screen receives
 * only the case id, and the wait on the case number marks when the detail answer has been applied.
 * The process screen is reached from the detail's title-bar button and lists its steps in a
 * pull-to-refresh list. Last, the address screen is paused and resumed before a GPS fix is
 * simulated, and its map must then show an info window marker.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: a pending case opens its detail (CaseDetailReq): number, overdue time, address and the
 * handle panel; the process button lists its steps (CaseProcessReq).
 */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailJobTest extends AppJobTest {

    @Test
    public void detailAndProcess() throws Exception {
        Activity main = login("13800000001");
        // The pending row leads to the case list, whose first pager page holds the pending cases.
        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        ViewPager pager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        ListView rows = (ListView) CaseListJobTest.caseList(pager, 0).getRefreshableView();
        clickRow(rows, "垃圾桶满溢");
        Activity detail = next(cases);
        // The row hands over only the case id; everything shown on the detail screen comes from
        // the request it starts.
        assertEquals("c001", detail.getIntent().getStringExtra("case_id"));

        TextView caseNum = detail.findViewById(R.id.id_activity_task_detail_caseNum_tv);
        // The case number is the first field the answer fills; the address and time checks that
        // follow rely on the same answer.
        waitFor("case detail", () -> "2024000001".equals(caseNum.getText().toString()));
        assertEquals("东城街道建设路1号", text(detail, R.id.id_activity_task_detail_location_tv));
        // Only the prefix is compared, so any text after the minutes does not matter.
        assertTrue(text(detail, R.id.id_activity_task_detail_remain_time_tv).startsWith("超时0天2时0分"));
        // A pending case shows the handle panel and hides the review panel.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_activity_task_detail_bottom_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_activity_task_detail_bottom_review_layout).getVisibility());

        click(detail, R.id.id_global_title_bar_right_rich_text_layout);
        Activity process = next(detail);
        assertEquals(CaseProcessActivity.class, process.getClass());
        ListView steps = (ListView) ((cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView)
                process.findViewById(R.id.id_activity_task_process_lv)).getRefreshableView();
        waitFor("process steps", () -> row(steps, "案件上报") != null);
        assertNotNull(row(steps, "李巡查"));

        // Left before the first fix and back again, the address screen still takes the fix.
        click(detail, R.id.id_activity_task_detail_location_tv);
        Activity address = next(detail);
        // These calls run the lifecycle callbacks directly, so location updates dropped on pause
        // must be asked for again on resume for the fix below to arrive.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(address);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.36);
        Shadows.shadowOf((LocationManager) address.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling delivers the simulated fix; the info window marker shows the screen acted on it.
        ShadowLooper.idleMainLooper();
        assertNotNull(((MapView) address.findViewById(R.id.id_activity_task_location_map)).getMap().getInfoWindowMarker());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
