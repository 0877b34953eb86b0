/*
 * Plays two users in one test. A new phone registers with the code from the stub store, enters a
 * unit code, picks a unit and a name, submits, and logs out. A reviewer then logs in, opens the
 * registration review screen, rejects the new registration with one reason, and checks both review
 * tabs. The private list helper reaches each tab's list through the fragment manager, because both
 * tabs are fragments of the review screen. Finally, the rejection reason is read from the stub
 * store's record for the phone.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.dialog.GroupSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 25: a new user registers and names a unit; the reviewer finds the registration in the
 * pending tab, rejects it with a reason, and it moves to the closed tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RegInfoReviewJobTest extends AppJobTest {

    private static final String PHONE = "13900000007";
    /**
     * Pending and closed rows are matched by this name and unit text, which comes from the profile
     * submitted earlier in the test.
     */
    private static final String ROW = "周洋 城东区环卫所";

    @Test
    public void registrationIsRejectedAndMovesToClosed() throws Exception {
        Activity login = launch();
        click(login, R.id.id_activity_login_register_fpl);
        Activity register = next(login);
        type(register, R.id.id_activity_register_phone_num_edt, PHONE);
        click(register, R.id.id_activity_register_send_code_layout);
        waitFor("code", () -> server.getStore().codeFor(PHONE) != null);
        type(register, R.id.id_activity_register_verifCode_edt, server.getStore().codeFor(PHONE));
        type(register, R.id.id_activity_register_pwd_edt, "abc12345");
        type(register, R.id.id_activity_register_ensure_pwd_edt, "abc12345");
        click(register, R.id.id_activity_register_next_fpl);
        waitFor("registration", register::isFinishing);
        Activity scan = next(register);
        type(scan, R.id.id_activity_qrcode_edt, "ZVG100");
        click(scan, R.id.id_activity_qrcode_next_fpl);
        Activity perfect = next(scan);
        TextView top = perfect.findViewById(R.id.id_activity_perfect_top_tv);
        waitFor("unit of the code", () -> "城东区".equals(top.getText().toString()));
        // The nature is clicked before the unit field, since the unit picker is refused until a
        // nature is chosen.
        click(perfect, R.id.id_activity_perfect_m_rb);
        click(perfect, R.id.id_activity_perfect_company_tv);
        waitFor("unit list", () -> ShadowDialog.getLatestDialog() instanceof GroupSelectDialog);
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv), "城东区环卫所");
        type(perfect, R.id.id_activity_perfect_name_edt, "周洋");
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        waitFor("profile submitted", perfect::isFinishing);

        // The new user logs out and the reviewer logs in.
        Activity main = next(perfect);
        // logout returns the login screen, which is reused for the reviewer.
        login = logout(main);
        type(login, R.id.id_activity_login_phoneNum_edt, "13800000001");
        type(login, R.id.id_activity_login_pwd_edt, "123456");
        click(login, R.id.id_activity_login_login_fpl);
        waitFor("reviewer's login", login::isFinishing);
        main = next(login);

        clickRow(list(main, R.id.id_activity_main_lv), "注册审核");
        FragmentActivity review = next(main);
        // Both lists are fetched once and checked again after the review, so the move between tabs
        // is seen on these same list objects.
        ListView pending = list(review, PendingRegInfoReviewFragment.class);
        ListView closed = list(review, ClosedRegInfoReviewFragment.class);
        clickRow(pending, ROW);
        Activity detail = next(review);
        TextView name = detail.findViewById(R.id.id_activity_reginforeview_name_tv);
        waitFor("detail", () -> "周洋".equals(name.getText().toString()));
        assertEquals(PHONE, ((TextView) detail.findViewById(R.id.id_activity_reginforeview_phone_tv)).getText().toString());

        // A decision is needed, and a rejection needs a reason.
        click(detail, R.id.id_activity_reginforeview_submit_fpl);
        // The first submit has no decision and the second has a rejection without a reason; each
        // is refused with its own toast.
        assertEquals("请选择处理意见!", lastToast());
        click(detail, R.id.id_activity_reginforeview_reject_cb);
        click(detail, R.id.id_activity_reginforeview_submit_fpl);
        assertEquals("请选择理由!", lastToast());
        // Reasons are check boxes in a grid; the row holding the reason's text is found and its
        // box is clicked.
        View reason = row(detail.findViewById(R.id.id_activity_reginforeview_cb_gv), "所选单位有误");
        assertNotNull(reason);
        reason.findViewById(R.id.id_item_cb_checkBox).performClick();
        click(detail, R.id.id_activity_reginforeview_submit_fpl);
        waitFor("review submitted", detail::isFinishing);
        assertEquals("提交处理成功！", lastToast());

        // Both tabs reload: the registration has left the pending list for the closed one.
        waitFor("moved to closed", () -> row(pending, ROW) == null && row(closed, ROW) != null);
        // Tapping the second tab moves the pager to index 1, the closed tab.
        click(review, R.id.id_layout_global_tab2_tv);
        assertEquals(1, ((ViewPager) review.findViewById(R.id.id_activity_register_review_vp)).getCurrentItem());
        assertEquals("审核不通过", ((TextView) row(closed, ROW).findViewById(R.id.id_item_review_adapter_status_tv)).getText().toString());
        // The stub store must record exactly the one reason chosen.
        assertEquals(Collections.singletonList("所选单位有误"), server.getStore().userByPhone(PHONE).reasons);
    }

    /** The list of the review tab held by the given fragment class. */
    private static ListView list(FragmentActivity screen, Class<? extends RegInfoReviewFragment> type) {
        // The first fragment of the given class is used; if there is none, the test fails with the
        // class's simple name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) ((RegInfoReviewFragment) f).listView.getRefreshableView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
