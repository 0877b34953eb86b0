/*
 * Seeds four items owned by group g121, two points and two roads, then sets the last road back to
 * state 0. As the unit's member it opens my claims, enters edit mode and clears the lamp. It
 * checks that the lamp moves back to the free page and that cancel hides the tick boxes. It then
 * opens the claim-result screen's maps for points and roads, checks their counts and colours, and
 * taps the owned road for its detail. The helpers reach pager fragments through the adapter and
 * reach lists inside their pull-to-refresh wrappers.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.stubserver.StubStore;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 23: in "my claims" the unit's member enters the edit mode, ticks an owned item and clears
 * it (ClaimChangeReq); it leaves that list and shows in the free list again; cancel ends the edit
 * mode. The claim-result screen's map (ClaimMapListReq) then draws owned and free items, and a
 * tapped road shows its detail (ClaimMapDetailReq).
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightClaimMineJobTest extends AppJobTest {

    @Test
    public void clearMyClaimThenTheResultMap() throws Exception {
        // Each call offsets the longitude by 0.01 for every item already in the store, so the
        // seeded points do not coincide.
        StubStore.Right lamp = owned("r1", 0, "东湖路口路灯");
        owned("r2", 0, "新桥路牌");
        owned("r3", 1, "东湖路");
        // Setting state 0 on the returned object makes r4 a free road, not an owned one.
        owned("r4", 1, "南湖路").claimState = 0;

        Activity main = login("13800000002");
        clickRow(list(main, R.id.id_activity_main_lv), "权责认领");
        Activity confirm = next(main);
        click(confirm, R.id.id_activity_map_right_claim_ll);
        Activity claim = next(confirm);
        // On the claim screen, the title bar's right button opens my claims.
        click(claim, R.id.id_global_title_bar_right_textview_layout);
        Activity mine = next(claim);
        View page = page(mine, 0);
        ListView mineList = list(page);
        waitFor("my claims", () -> row(mineList, "东湖路口路灯") != null && row(mineList, "新桥路牌") != null);

        // On my claims, the same button toggles edit mode: its text reads 取消 while editing and 编辑
        // after.
        click(mine, R.id.id_global_title_bar_right_textview_layout);
        assertEquals("取消", rightText(mine));
        row(mineList, "东湖路口路灯").findViewById(R.id.id_item_map_right_claim_ck).performClick();
        assertEquals("清除权责（1）", ((TextView) page.findViewById(R.id.id_fragment_task_bottom_tv)).getText().toString());
        page.findViewById(R.id.id_fragment_task_bottom_layout).performClick();
        waitFor("cleared", () -> lamp.claimState == 0 && row(mineList, "东湖路口路灯") == null);
        // The claim screen stays open under my claims, and its free page shows the lamp again.
        waitFor("free again", () -> row(list(page(claim, 0)), "东湖路口路灯") != null);
        click(mine, R.id.id_global_title_bar_right_textview_layout);
        assertEquals("编辑", rightText(mine));
        // Outside edit mode the tick boxes are hidden.
        assertEquals(View.GONE, row(mineList, "新桥路牌").findViewById(R.id.id_item_map_right_claim_ck).getVisibility());

        click(confirm, R.id.id_activity_map_right_result_ll);
        Activity result = next(confirm);
        View mapButton = result.findViewById(R.id.id_global_title_bar_right_textview_layout);
        // The test waits until the map button is visible before tapping it.
        waitFor("map button", () -> mapButton.getVisibility() == View.VISIBLE);
        mapButton.performClick();
        TencentMap items = map(next(result));
        // After the clear the lamp is free and the sign is still owned, which gives 2 markers.
        waitFor("owned and free items", () -> items.getMarkers().size() == 2);

        click(result, R.id.id_activity_map_right_review_tab_line);
        waitFor("my roads", () -> row(list(page(result, 1)), "东湖路") != null);
        mapButton.performClick();
        Activity roadMap = next(result);
        TencentMap roads = map(roadMap);
        // Owned road r3 and free road r4 give one polyline each.
        waitFor("owned and free roads", () -> roads.getPolylines().size() == 2);
        Polyline owned = roads.getPolylines().get(0);
        // The owned road comes first and is drawn in 0xFF00B7FF; the free one in 0xFFCCCCCC.
        assertEquals(0xFF00B7FF, owned.getColor());
        assertEquals(0xFFCCCCCC, roads.getPolylines().get(1).getColor());
        // The tap lands on the owned road's first point.
        roads.clickPolyline(owned, owned.getPoints().get(0));
        waitFor("road detail", () -> "东湖路".equals(((TextView) roadMap.findViewById(R.id.id_activity_map_right_review_detail_records_title_tv)).getText().toString()));
    }

    /**
     * Builds an owned item: claimState 2 and group g121 for user u1004. A road, type 1, gets a
     * second point with first coordinate 22.55 so that it forms a line. Example: with two items
     * already stored, lng is 114.05 + 0.02 = 114.07.
     */
    private StubStore.Right owned(String id, int type, String address) {
        StubStore.Right right = new StubStore.Right();
        right.id = id;
        right.userId = "u1004";
        right.type = type;
        right.status = 1;
        right.unitName = "南湖街道监督站";
        right.address = address;
        double lng = 114.05 + 0.01 * server.getStore().rights.size();
        right.points.add(new double[]{22.54, lng});
        if (type == 1) {
            right.points.add(new double[]{22.55, lng});
        }
        right.claimState = 2;
        right.claimGroup = "g121";
        server.getStore().rights.add(right);
        return right;
    }

    /**
     * Returns the view of fragment i taken from the pager's adapter; the fragment must already
     * have its view.
     */
    private static View page(Activity screen, int i) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.id_activity_map_right_claim_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static ListView list(View page) {
        // Returns the ListView wrapped inside the pull-to-refresh view.
        return ((HPullToRefreshListView) page.findViewById(R.id.id_fragment_task_lv)).getRefreshableView();
    }

    private static String rightText(Activity screen) {
        return ((TextView) screen.findViewById(R.id.id_global_title_bar_right_textview)).getText().toString();
    }

    private static TencentMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.id_activity_map_right_result_map)).getMap();
    }
}
