package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 18, the other submit types from the case detail: a delay with a type picked in the dialog
 * and days entered (SUBMIT_DELAY) moves the deadline; a back (SUBMIT_BACK) moves the case from the
 * pending to the disposed list; an inspector's review pass (SUBMIT_REVIEW, from his home row)
 * moves a case from the reviewing to the reviewed list.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseSubmitTypesJobTest extends AppJobTest {

    @Test
    public void delayBackAndReview() throws Exception {
        Activity main = login("13800000001");
        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        ViewPager pager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        ListView pending = (ListView) CaseListJobTest.caseList(pager, 0).getRefreshableView();
        ListView disposed = (ListView) CaseListJobTest.caseList(pager, 1).getRefreshableView();
        clickRow(pending, "垃圾桶满溢");
        Activity detail = next(cases);
        waitFor("case detail", () -> text(detail, R.id.id_activity_task_detail_caseNum_tv).length() > 0);

        click(detail, R.id.id_activity_task_detail_delay_fpl);
        Activity delay = next(detail);
        assertEquals(View.GONE, delay.findViewById(R.id.id_activity_task_handle_day_layout).getVisibility());
        click(delay, R.id.id_activity_task_handle_type_tv);
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv), "自定义天数");
        assertEquals(View.VISIBLE, delay.findViewById(R.id.id_activity_task_handle_day_layout).getVisibility());
        type(delay, R.id.id_activity_task_handle_day_edt, "2");
        submit(detail, delay, "申请延时成功");
        // Two hours overdue, two days more: about 46 hours left.
        String left = text(detail, R.id.id_activity_task_detail_remain_time_tv);
        assertTrue(left, left.startsWith("1天21时"));
        // No longer overdue: not red, and one countdown runs (10 s down in 10 s).
        assertNotEquals(0xFFFF0000, ((TextView) detail.findViewById(R.id.id_activity_task_detail_remain_time_tv)).getCurrentTextColor());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(seconds(left) - 10, seconds(text(detail, R.id.id_activity_task_detail_remain_time_tv)));
        assertEquals("自定义天数 2天", text(detail, R.id.id_activity_task_detail_caseProcessContent_tv));

        click(detail, R.id.id_activity_task_detail_retreat_fpl);
        Activity back = next(detail);
        type(back, R.id.id_activity_task_handle_desc_edt, "非本单位职责");
        submit(detail, back, "申请回退成功");
        assertEquals(View.GONE, detail.findViewById(R.id.id_activity_task_detail_bottom_layout).getVisibility());
        waitFor("lists reloaded", () -> row(pending, "垃圾桶满溢") == null && row(disposed, "垃圾桶满溢") != null);

        // An inspector reviews: the maintainer logs out from his info screen.
        logout(main);
        Activity inspector = login("13800000002");
        clickRow(list(inspector, R.id.id_activity_main_lv), "案件复核");
        Activity review = next(inspector);
        ViewPager reviewPager = (ViewPager) review.findViewById(R.id.id_activity_map_right_review_vp);
        ListView reviewing = (ListView) CaseListJobTest.caseList(reviewPager, 0).getRefreshableView();
        ListView reviewed = (ListView) CaseListJobTest.caseList(reviewPager, 1).getRefreshableView();
        clickRow(reviewing, "井盖缺失");
        Activity reviewDetail = next(review);
        waitFor("review detail", () -> text(reviewDetail, R.id.id_activity_task_detail_caseNum_tv).length() > 0);
        click(reviewDetail, R.id.id_activity_task_detail_pass_fpl);
        Activity pass = next(reviewDetail);
        type(pass, R.id.id_activity_task_handle_desc_edt, "复核无误");
        submit(reviewDetail, pass, "审核通过成功");
        waitFor("review lists reloaded", () -> row(reviewing, "井盖缺失") == null && row(reviewed, "井盖缺失") != null);
    }

    /** Submits the handle screen, waits for it to close and hands its result to the detail. */
    private void submit(Activity detail, Activity handle, String toast) throws InterruptedException {
        click(handle, R.id.id_activity_task_handle_submit_fpl);
        waitFor("submit", handle::isFinishing);
        assertEquals(toast, lastToast());
        ShadowActivity done = Shadows.shadowOf(handle);
        Shadows.shadowOf(detail).receiveResult(handle.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    private static long seconds(String left) {
        Matcher m = Pattern.compile("(\\d+)天(\\d+)时(\\d+)分(\\d+)秒").matcher(left);
        assertTrue(left, m.matches());
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
