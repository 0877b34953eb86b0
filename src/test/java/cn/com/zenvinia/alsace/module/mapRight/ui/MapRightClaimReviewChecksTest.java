/*
 * Seeds three points waiting for review, logs in as the reviewer and opens the waiting list.
 * decide opens a claim's detail, presses pass or back, confirms the dialog and waits for the
 * detail to finish. Pass sets state 2, and back sets state 3 and adds a fall-back record. For the
 * third claim the test sets its state to 2 behind the open detail, then checks that the back is
 * refused and the state kept.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.stubserver.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Claim states under review (a waiting claim's detail offers pass and back): a passed claim
 * makes the unit the owner, a fallen back one frees the item again, each leaves the waiting list;
 * a claim another reviewer decided meanwhile is refused once (the confirm dialog closes) and
 * keeps its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRightClaimReviewChecksTest extends MapRightJobTest {

    @Test
    public void passFallBackAndAlreadyDecided() throws Exception {
        StubStore.Right lamp = claimed("r1", "东湖路口路灯");
        StubStore.Right rail = claimed("r2", "南湖桥栏杆");
        StubStore.Right sign = claimed("r3", "新桥路牌");

        Activity main = login("13800000001");
        Activity confirm = openReview(main);
        click(confirm, R.id.id_activity_map_right_claim_review_ll);
        Activity review = next(confirm);
        ViewPager pager = (ViewPager) review.findViewById(R.id.id_activity_map_right_claim_vp);
        ListView waiting = page(pager, 0);

        decide(review, waiting, "东湖路口路灯", R.id.id_activity_map_right_review_detail_pass_fpl);
        // State 2 means the unit now owns the item.
        waitFor("passed", () -> lamp.claimState == 2);
        decide(review, waiting, "南湖桥栏杆", R.id.id_activity_map_right_review_detail_back_fpl);
        waitFor("fallen back", () -> rail.claimState == 3);
        assertEquals("认领已回退", rail.claimRecords.get(rail.claimRecords.size() - 1)[1]);
        // Both decided claims leave the waiting list.
        waitFor("both leave the list", () -> row(waiting, "东湖路口路灯") == null && row(waiting, "南湖桥栏杆") == null);

        clickRow(waiting, "新桥路牌");
        Activity detail = next(review);
        // The third detail request, one per opened detail; waiting for it makes sure the detail
        // has loaded before the state changes behind it.
        waitFor("detail", () -> server.answered("ClaimDetailReq") == 3);
        // Changes the stub's state directly, as if another reviewer had passed the claim
        // meanwhile.
        sign.claimState = 2;
        click(detail, R.id.id_activity_map_right_review_detail_back_fpl);
        Dialog confirmDialog = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.dialog_confirm);
        // The dialog closes even though the request is about to fail.
        assertFalse(confirmDialog.isShowing());
        waitFor("refused", () -> "操作失败，请重试！".equals(lastToast()));
        assertEquals(2, sign.claimState);
        // Three update requests, the two decisions plus the refused one, so the refusal came from
        // the server's answer.
        assertEquals(3, server.answered("ClaimDetailUpdateReq"));
    }

    private void decide(Activity review, ListView waiting, String title, int button) throws Exception {
        clickRow(waiting, title);
        Activity detail = next(review);
        // Waits until the wanted button is shown before clicking it.
        waitFor("a waiting claim's buttons", () -> detail.findViewById(button).isShown());
        click(detail, button);
        clickInDialog(R.id.dialog_confirm);
        // The decision is done once the detail screen is finishing.
        waitFor("decided", detail::isFinishing);
    }

    /**
     * Builds a claim waiting for review, with claimState 1 and group g121, for a single point of
     * u1004.
     */
    private StubStore.Right claimed(String id, String address) {
        StubStore.Right right = new StubStore.Right();
        right.id = id;
        right.userId = "u1004";
        right.type = 0;
        right.status = 1;
        right.unitName = "南湖街道监督站";
        right.address = address;
        right.points.add(new double[]{22.54, 114.05});
        right.claimState = 1;
        right.claimGroup = "g121";
        server.getStore().rights.add(right);
        return right;
    }
}
