/*
 * Drives one inspector session from screen to screen, each opened with next() from the one before.
 * waitFor polls until the stub server's answers have filled a screen before it is read, so the
 * steps must stay in this order. The detail screen opened early stays open and is used again after
 * supervising. The main screen is used again at the end for the review row.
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

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules the case screens rest on, for an inspector: an overdue case reads "超时" in the overdue
 * colour and a case with time left "剩余" in the other; the detail shows the supervise panel for
 * an unsupervised case and the review panel for a case under review; supervising (SUBMIT_SUPERVISE)
 * moves the case from the unsupervised to the supervised list; the case's address screen shows its
 * distance from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseRulesTest extends AppJobTest {

    @Test
    public void deadlinesPanelsAndSupervise() throws Exception {
        Activity main = login("13800000002");
        clickRow(list(main, R.id.id_activity_main_lv), "案件督办");
        Activity supervise = next(main);
        // Both lists are pages of one ViewPager. Page 0 holds the unsupervised cases and page 1
        // the supervised ones, as the reload check after supervising shows.
        ViewPager pager = (ViewPager) supervise.findViewById(R.id.id_activity_map_right_review_vp);
        ListView open = (ListView) CaseListJobTest.caseList(pager, 0).getRefreshableView();
        ListView done = (ListView) CaseListJobTest.caseList(pager, 1).getRefreshableView();
        // The two pages load separately, so the wait covers both. Reading a row before it exists
        // would give null and fail at findViewById below.
        waitFor("supervise lists", () -> row(open, "违规停车堆积") != null && row(done, "工地夜间施工") != null);
        TextView overdue = row(open, "违规停车堆积").findViewById(R.id.id_item_task_time_tv);
        TextView left = row(done, "工地夜间施工").findViewById(R.id.id_item_task_time_tv);
        // Only the day-and-hour part is compared. On failure the assertion message is the whole
        // shown text.
        assertTrue(overdue.getText().toString(), overdue.getText().toString().startsWith("超时 0天5时"));
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("剩余 0天9时"));
        // Colours are compared as resolved values from resources: C10 for the overdue row, C3 for
        // the row with time left.
        assertEquals(supervise.getResources().getColor(R.color.C10), overdue.getCurrentTextColor());
        assertEquals(supervise.getResources().getColor(R.color.C3), left.getCurrentTextColor());

        clickRow(open, "违规停车堆积");
        Activity detail = next(supervise);
        // A filled case number marks the detail as loaded; the panels are checked only after that.
        waitFor("case detail", () -> ((TextView) detail.findViewById(R.id.id_activity_task_detail_caseNum_tv)).length() > 0);
        // Of the three bottom panels exactly one shows, and for this unsupervised case it is the
        // supervise panel.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_activity_task_detail_bottom_case_sup_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_activity_task_detail_bottom_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_activity_task_detail_bottom_review_layout).getVisibility());

        click(detail, R.id.id_activity_task_detail_sup_fpl);
        Activity handle = next(detail);
        // Submitted with the description left empty, to draw the refusal.
        click(handle, R.id.id_activity_task_handle_submit_fpl);
        // A refusal still closes the handle screen (the server's message tells why).
        waitFor("refusal", () -> "请填写说明".equals(lastToast()));
        assertTrue(handle.isFinishing());
        // The first handle screen has closed, so the retry opens a new one from the same detail.
        click(detail, R.id.id_activity_task_detail_sup_fpl);
        Activity retry = next(detail);
        type(retry, R.id.id_activity_task_handle_desc_edt, "超期未处置，请立即处理");
        click(retry, R.id.id_activity_task_handle_submit_fpl);
        waitFor("supervised", () -> "立即督办成功".equals(lastToast()));
        // Both lists must reload: the case has to leave page 0 and appear on page 1.
        waitFor("lists reloaded", () -> row(open, "违规停车堆积") == null && row(done, "违规停车堆积") != null);

        // The address screen shows the case's distance from the device's first fix, 0.01° east.
        click(detail, R.id.id_activity_task_detail_location_tv);
        Activity address = next(detail);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.36);
        // simulateLocation hands the fix to the screen's location listeners. The looper is then
        // idled so the marker title is set before it is read.
        Shadows.shadowOf((LocationManager) address.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        TencentMap map = ((MapView) address.findViewById(R.id.id_activity_task_location_map)).getMap();
        // 0.01° of longitude at latitude 23.13 spans roughly 1,020 metres, so the title gives the
        // distance in whole metres.
        assertEquals("距离您1022米", map.getInfoWindowMarker().getTitle());

        // The main screen is still open, so its home list is clicked again without logging in.
        clickRow(list(main, R.id.id_activity_main_lv), "案件复核");
        Activity review = next(main);
        ViewPager reviewPager = (ViewPager) review.findViewById(R.id.id_activity_map_right_review_vp);
        ListView reviewing = (ListView) CaseListJobTest.caseList(reviewPager, 0).getRefreshableView();
        clickRow(reviewing, "井盖缺失");
        Activity reviewDetail = next(review);
        waitFor("review detail", () -> ((TextView) reviewDetail.findViewById(R.id.id_activity_task_detail_caseNum_tv)).length() > 0);
        // The review panel shows here, the reverse of the supervise case above.
        assertEquals(View.VISIBLE, reviewDetail.findViewById(R.id.id_activity_task_detail_bottom_review_layout).getVisibility());
        assertEquals(View.GONE, reviewDetail.findViewById(R.id.id_activity_task_detail_bottom_case_sup_layout).getVisibility());
    }
}
