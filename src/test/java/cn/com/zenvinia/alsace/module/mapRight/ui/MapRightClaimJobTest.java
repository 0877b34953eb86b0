/*
 * Seeds one lamp whose earlier claim fell back, logs in as the unit's member and claims it from
 * the free-items page. It then checks the stub store's claim state and group and the free list.
 * Next it adds a free road, ticks it, refreshes the roads page and checks that the tick does not
 * reach a later submit. Finally the reviewer opens the claim's detail and checks its records. The
 * test holds the same StubStore.Right objects the server updates, so it reads their fields to see
 * what the server applied.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Job 23: a unit's member lists the adopted, unclaimed city furniture (ClaimListReq), ticks one
 * whose earlier claim fell back and submits the claim (ClaimChangeReq); it leaves the free list
 * and waits for review, where its detail (ClaimDetailReq) lists the claim, the fall back and the
 * new claim.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightClaimJobTest extends MapRightJobTest {

    @Test
    public void claimAnAdoptedItem() throws Exception {
        // claimState 3, with the two records ending in the fall back, is the same state the review
        // test expects after a back. Group g122 lets the later check see the group replaced.
        StubStore.Right right = new StubStore.Right();
        right.id = "r1";
        right.userId = "u1004";
        right.type = 0;
        right.status = 1;
        right.unitName = "南湖街道监督站";
        right.address = "东湖路口路灯";
        right.points.add(new double[]{22.54, 114.05});
        right.claimState = 3;
        right.claimGroup = "g122";
        right.claimRecords.add(new String[]{"2026-01-05 09:00", "提交认领：南湖街道监督站"});
        right.claimRecords.add(new String[]{"2026-01-06 10:00", "认领已回退"});
        server.getStore().rights.add(right);

        Activity main = login("13800000002");
        clickRow(list(main, R.id.id_activity_main_lv), "权责认领");
        Activity confirm = next(main);
        click(confirm, R.id.id_activity_map_right_claim_ll);
        Activity claim = next(confirm);
        ViewPager pager = (ViewPager) claim.findViewById(R.id.id_activity_map_right_claim_vp);
        // The free page's root view holds the submit bar; free is the list inside it.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ListView free = page(pager, 0);
        waitFor("free items", () -> row(free, "东湖路口路灯") != null);

        row(free, "东湖路口路灯").findViewById(R.id.id_item_map_right_claim_ck).performClick();
        ShadowLooper.idleMainLooper();
        // One ticked item puts the count 1 into the submit text.
        assertEquals("提交（1）", ((TextView) page.findViewById(R.id.id_fragment_task_bottom_tv)).getText().toString());
        page.findViewById(R.id.id_fragment_task_bottom_layout).performClick();
        // State 1 is a claim waiting for review, the state MapRightClaimReviewChecksTest seeds for
        // waiting claims.
        waitFor("claimed", () -> right.claimState == 1);
        // The submit moves the group from the seeded g122 to g121.
        assertEquals("g121", right.claimGroup);
        waitFor("free list drops it", () -> row(free, "东湖路口路灯") == null);
        assertEquals("认领成功", lastToast());

        // A road ticked before a pull-down refresh is not claimed by a later submit.
        StubStore.Right road = new StubStore.Right();
        road.id = "r2";
        road.userId = "u1004";
        road.type = 1;
        road.status = 1;
        road.address = "东湖路";
        road.points.add(new double[]{22.54, 114.05});
        road.points.add(new double[]{22.55, 114.06});
        server.getStore().rights.add(road);
        // Switches to the roads page, index 1.
        pager.setCurrentItem(1);
        RoadClaimFragment roads = (RoadClaimFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        ListView freeRoads = page(pager, 1);
        // A pull-down drag refreshes the list, so the road added after the page loaded now shows.
        drag(roads.listView, 100, 50, 100, 300);
        waitFor("free roads", () -> row(freeRoads, "东湖路") != null);
        row(freeRoads, "东湖路").findViewById(R.id.id_item_map_right_claim_ck).performClick();
        // A second refresh after the tick clears the selection, so the submit below finds nothing
        // ticked.
        drag(roads.listView, 100, 50, 100, 300);
        waitFor("refreshed", () -> !roads.listView.isRefreshing());
        roads.bottomLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先勾选要认领的城市道路!", lastToast());
        // The server never got a claim for the road.
        assertEquals(0, road.claimState);

        // Switches to the reviewer's account on the same device.
        logout(main);
        Activity reviewer = login("13800000001");
        Activity review = openReview(reviewer);
        click(review, R.id.id_activity_map_right_claim_review_ll);
        Activity claims = next(review);
        ViewPager claimsPager = (ViewPager) claims.findViewById(R.id.id_activity_map_right_claim_vp);
        clickRow(page(claimsPager, 0), "东湖路口路灯");
        Activity detail = next(claims);
        ViewGroup records = (ViewGroup) detail.findViewById(R.id.id_activity_map_right_review_detail_records_lv);
        // Three records: the two seeded ones and the new claim, with the fall back in the middle.
        waitFor("three records", () -> records.getChildCount() == 3);
        assertEquals("认领已回退", ((TextView) records.getChildAt(1).findViewById(R.id.id_item_state_content)).getText().toString());
        // The new record names the claimant's unit, not the seeded unitName.
        assertEquals("提交认领：东城街道监督站", ((TextView) records.getChildAt(2).findViewById(R.id.id_item_state_content)).getText().toString());
    }
}
