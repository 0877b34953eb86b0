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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Job 23: a unit's member lists the adopted, unclaimed city furniture (ClaimListReq), ticks one
 * and submits the claim (ClaimChangeReq); it leaves the free list and waits for review.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightClaimJobTest extends AppJobTest {

    @Test
    public void claimAnAdoptedItem() throws Exception {
        StubStore.Right right = new StubStore.Right();
        right.id = "r1";
        right.userId = "u1004";
        right.type = 0;
        right.status = 1;
        right.unitName = "南湖街道监督站";
        right.address = "东湖路口路灯";
        right.points.add(new double[]{22.54, 114.05});
        server.getStore().rights.add(right);

        Activity main = login("13800000002");
        clickRow(list(main, R.id.id_activity_main_lv), "权责认领");
        Activity confirm = next(main);
        click(confirm, R.id.id_activity_map_right_claim_ll);
        Activity claim = next(confirm);
        ViewPager pager = (ViewPager) claim.findViewById(R.id.id_activity_map_right_claim_vp);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ListView free = (ListView) ((HPullToRefreshListView) page.findViewById(R.id.id_fragment_task_lv)).getRefreshableView();
        waitFor("free items", () -> row(free, "东湖路口路灯") != null);

        row(free, "东湖路口路灯").findViewById(R.id.id_item_map_right_claim_ck).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("提交（1）", ((TextView) page.findViewById(R.id.id_fragment_task_bottom_tv)).getText().toString());
        page.findViewById(R.id.id_fragment_task_bottom_layout).performClick();
        waitFor("claimed", () -> right.claimState == 1);
        assertEquals("g121", right.claimGroup);
        waitFor("free list drops it", () -> row(free, "东湖路口路灯") == null);
        assertEquals("认领成功", lastToast());
    }
}
