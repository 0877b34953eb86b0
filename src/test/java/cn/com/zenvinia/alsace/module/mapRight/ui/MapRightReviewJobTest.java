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
 * Job 22: a reviewer opens the waiting records (SuperviseMapReq), each titled by its description
 * and showing its kind's name, opens one (RightInputInfoReq) (where the reviewer's buttons show,
 * not the author's) and adopts it with a remark (MapRightOperateReq); the waiting list then drops
 * it, keeps the other, and the handled list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightReviewJobTest extends MapRightJobTest {

    @Test
    public void reviewerAdoptsAWaitingRecord() throws Exception {
        StubStore.Right right = waiting("r1", "东湖路口路灯");
        waiting("r2", "南湖桥栏杆");

        Activity main = login("13800000001");
        Activity confirm = openReview(main);
        click(confirm, R.id.id_activity_map_right_review_ll);
        Activity review = next(confirm);
        ViewPager pager = (ViewPager) review.findViewById(R.id.id_activity_map_right_review_vp);
        ListView waiting = page(pager, 0);
        waitFor("waiting rows", () -> row(waiting, "南湖桥栏杆") != null);
        assertEquals("城市家具", ((android.widget.TextView) row(waiting, "南湖桥栏杆").findViewById(R.id.id_item_msg_content_tv)).getText().toString());
        clickRow(waiting, "东湖路口路灯");
        Activity detail = next(review);
        waitFor("detail", () -> "东湖路口路灯".equals(text(detail, R.id.id_activity_map_right_review_detail_records_title_tv)));
        assertTrue(detail.findViewById(R.id.id_activity_map_right_review_detail_back_fpl).isShown());
        assertFalse(detail.findViewById(R.id.id_activity_map_right_review_detail_clear_fpl).isShown());

        click(detail, R.id.id_activity_map_right_review_detail_pass_fpl);
        Activity operate = next(detail);
        type(operate, R.id.id_activity_map_right_operate_desc_edt, "位置准确");
        click(operate, R.id.id_activity_map_right_operate_submit_fpl);
        waitFor("adopted", operate::isFinishing);
        assertEquals(1, right.status);
        assertEquals("已采纳：位置准确", right.records.get(right.records.size() - 1)[1]);
        waitFor("waiting list drops it", () -> row(waiting, "东湖路口路灯") == null && row(waiting, "南湖桥栏杆") != null);

        click(review, R.id.id_layout_global_tab2_tv);
        ListView handled = page(pager, 1);
        waitFor("handled list", () -> row(handled, "已采纳") != null);
    }

    /** A point entered as the app enters them: no address, a description. */
    private StubStore.Right waiting(String id, String description) {
        StubStore.Right right = new StubStore.Right();
        right.id = id;
        right.userId = "u1002";
        right.type = 0;
        right.unitName = "东城街道监督站";
        right.description = description;
        right.points.add(new double[]{22.54, 114.05});
        server.getStore().rights.add(right);
        return right;
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
