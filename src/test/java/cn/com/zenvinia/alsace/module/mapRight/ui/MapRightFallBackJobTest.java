/*
 * Seeds one record by u1002 and logs in as the reviewer, who opens it from the review list and
 * falls it back with a reason. The test checks the stored status and last record. After logout the
 * author opens the road agreement from the declare screen and checks the URL and the page the stub
 * serves. The author then finds the record marked fallen back in my records.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: a reviewer falls a waiting record back from the operate screen (MapRightOperateReq);
 * after the reviewer logs out, its author finds it fallen back in "my records". On the way the
 * author's declare screen opens a road agreement, served by the stub server's web part.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightFallBackJobTest extends MapRightJobTest {

    @Test
    public void reviewerFallsBackAndAuthorSeesIt() throws Exception {
        // The author is u1002, the same account the declare test's records belong to.
        StubStore.Right right = new StubStore.Right();
        right.id = "r1";
        right.userId = "u1002";
        right.address = "东湖路口路灯";
        right.points.add(new double[]{22.54, 114.05});
        server.getStore().rights.add(right);

        Activity main = login("13800000001");
        Activity confirm = openReview(main);
        click(confirm, R.id.id_activity_map_right_review_ll);
        Activity review = next(confirm);
        clickRow(page((ViewPager) review.findViewById(R.id.id_activity_map_right_review_vp), 0), "东湖路口路灯");
        Activity detail = next(review);
        click(detail, R.id.id_activity_map_right_review_detail_back_fpl);
        Activity operate = next(detail);
        type(operate, R.id.id_activity_map_right_operate_desc_edt, "位置有误");
        click(operate, R.id.id_activity_map_right_operate_submit_fpl);
        waitFor("fallen back", operate::isFinishing);
        // Status 3 is fallen back; the declare test's clear gives 2.
        assertEquals(3, right.status);
        // The record text joins the fall-back label with the reason typed above.
        assertEquals("已回退：位置有误", right.records.get(right.records.size() - 1)[1]);

        // The reviewer logs out so the author can log in on the same device.
        logout(main);
        Activity author = login("13800000002");
        clickRow(list(author, R.id.id_activity_main_lv), "确权申报");
        Activity declare = next(author);
        click(declare, R.id.id_activity_map_right_line_ll);
        Activity agreement = next(declare);
        // The agreement URL is built on the stub server's file base URL.
        String url = server.getFileBaseUrl() + "dispatch-web/xieyi/yycgSubjectDutyBookTwo.do";
        assertEquals(url, shadowOf((WebView) agreement.findViewById(R.id.id_activity_web_view)).getLastLoadedUrl());
        // The served page's text shows that the road agreement was the one loaded.
        assertTrue(served(url).contains("城市道路"));

        // The declare screen is still open under the agreement, and its title button opens my
        // records.
        click(declare, R.id.id_global_title_bar_right_textview_layout);
        Activity records = next(declare);
        // The row is found by its fallen-back label, not by the address.
        waitFor("fallen back in my records", () -> row(page((ViewPager) records.findViewById(R.id.id_activity_map_right_records_vp), 0), "已回退") != null);
    }
}
