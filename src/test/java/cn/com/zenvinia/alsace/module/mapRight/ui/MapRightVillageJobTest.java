/*
 * Walks a user through the village list and its detail screen twice, first claiming and then
 * releasing the same village. A helper taps the operate button, cancels once and then confirms,
 * and checks the server's claim count. The test then adds an adopted area to the server's store,
 * opens the responsibility map, feeds a location fix through the platform's location service and
 * checks the drawn area and its info window.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.stubserver.StubStore;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: the village list filters by name, a village's detail draws its boundary and claims it
 * for the user's unit (VillageClaimReq), and the list shows it claimed, then cancels that claim (the
 * confirm dialog closes on 取消 and on 确认); the responsibility map
 * centres on the user and draws the unit's adopted areas with their info window.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightVillageJobTest extends AppJobTest {

    @Test
    public void filterClaimVillageAndShowResponsibilityMap() throws Exception {
        Activity main = login("13800000002");
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home rows", () -> row(home, "确权申报") != null);
        home.setSelection(home.getCount() - 1); // the map-rights rows are below the screen's end
        clickRow(home, "城中村认领");
        MapRightVillageActivity villages = next(main);
        ListView rows = list(villages, R.id.id_activity_map_right_village_lv);
        waitFor("villages", () -> row(rows, "东湖村") != null);

        // A single character is enough to narrow the list to the villages that match it.
        type(villages, R.id.id_activity_map_right_village_search_edt, "柳");
        waitFor("filtered", () -> row(rows, "东湖村") == null && row(rows, "柳林村") != null);
        clickRow(rows, "柳林村");
        Activity detail = next(villages);
        TencentMap detailMap = ((MapView) detail.findViewById(R.id.id_activity_map_right_village_detail_map)).getMap();
        waitFor("boundary", () -> detailMap.getPolygons().size() == 1);
        // An unclaimed village offers 认领 on its operate button; once claimed, it offers 取消认领.
        assertEquals("认领", ((TextView) detail.findViewById(R.id.id_activity_map_right_village_detail_operate_tv)).getText().toString());
        // The count passed is cumulative, 1 after the claim and 2 after its cancel, since the
        // server's count is not reset within the test.
        cancelThenConfirm(detail, 1);
        assertEquals("认领成功", lastToast());
        // Rows are matched by text, so both the claim state and the unit's name must appear in the
        // list.
        waitFor("list shows the claim", () -> row(rows, "已认领") != null && row(rows, "东城街道监督站") != null);

        clickRow(rows, "柳林村");
        Activity held = next(villages);
        TextView operate = (TextView) held.findViewById(R.id.id_activity_map_right_village_detail_operate_tv);
        waitFor("held", () -> "取消认领".equals(operate.getText().toString()));
        cancelThenConfirm(held, 2);
        assertEquals("已取消认领", lastToast());
        waitFor("list shows it free", () -> row(rows, "已认领") == null);

        // An area the user entered, adopted by a reviewer.
        StubStore.Right right = new StubStore.Right();
        // Type 2 is the area kind and status 1 is adopted, the values the redraw and review tests
        // observe; the address is what the info window shows first.
        right.id = "r1";
        right.userId = "u1002";
        right.type = 2;
        right.status = 1;
        right.unitName = "东城街道监督站";
        right.address = "东湖片区";
        right.points.add(new double[]{22.541, 114.051});
        right.points.add(new double[]{22.541, 114.056});
        right.points.add(new double[]{22.537, 114.056});
        server.getStore().rights.add(right);

        // As at the first tap, the map-rights rows need the list scrolled to its end.
        home.setSelection(home.getCount() - 1);
        clickRow(home, "权责一张图");
        Activity map = next(main);
        TencentMap tencentMap = ((MapView) map.findViewById(R.id.id_activity_map_right_map)).getMap();
        // The fix is sent after the map screen opens and lands next to the area's first point; the
        // wait for the area follows it.
        fix(22.54, 114.05);
        waitFor("areas", () -> tencentMap.getPolygons().size() == 1);
        assertEquals(3, tencentMap.getPolygons().get(0).getPoints().size());
        // The last marker is taken as the area's.
        Marker area = tencentMap.getMarkers().get(tencentMap.getMarkers().size() - 1);
        tencentMap.clickMarker(area);
        assertEquals(area, tencentMap.getInfoWindowMarker());
        assertTrue(((TextView) tencentMap.getInfoWindowView()).getText().toString().startsWith("东湖片区"));
    }

    /** 取消 closes the confirm dialog and sends nothing; 确认 closes it and sends the claim or its cancel. */
    private void cancelThenConfirm(Activity detail, int requests) throws Exception {
        // The detail screen stays open on cancel and finishes only after confirm and the server's
        // answer, which the wait covers before the count is read.
        click(detail, R.id.id_activity_map_right_village_detail_operate_fpl);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.dialog_cancel);
        assertFalse(confirm.isShowing());
        assertFalse(detail.isFinishing());
        click(detail, R.id.id_activity_map_right_village_detail_operate_fpl);
        clickInDialog(R.id.dialog_confirm);
        assertFalse(confirm.isShowing());
        waitFor("answered", detail::isFinishing);
        assertEquals(requests, server.answered("VillageClaimReq"));
    }

    /**
     * Builds a GPS fix with 5 m accuracy stamped now and sends it through the shadowed location
     * manager; idling the main looper lets listeners receive it before the method returns.
     */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }
}
