/*
 * Follows a user with no unit from the main screen's header through the user info screen and the
 * code screen into the profile screen, fills it in and submits. The unit list offered depends on
 * the nature and attribute clicked first, so those clicks come before the unit field is opened.
 * After the submit, the profile screen finishes and the main screen is next. The stored login then
 * carries the new name, unit, department type and the waiting audit state.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.GroupSelectDialog;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;
import cn.com.zenvinia.protocol.CloudMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Job 8: a user without a unit completes the profile from the user info screen: typed unit code,
 * unit nature and attribute, a unit from the server's list, name; the account goes to review.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoJobTest extends AppJobTest {

    @Test
    public void typedCodeCompletesTheProfile() throws Exception {
        MainActivity main = login("13800000005");
        click(main, R.id.id_fragment_main_home_head_layout);
        UserInfoActivity info = next(main);
        click(info, R.id.id_global_title_bar_right_textview_layout);
        QRCodeActivity scan = next(info);
        type(scan, R.id.id_activity_qrcode_edt, "ZVG100");
        click(scan, R.id.id_activity_qrcode_next_fpl);
        PerfectInfoActivity perfect = next(scan);

        TextView top = perfect.findViewById(R.id.id_activity_perfect_top_tv);
        waitFor("unit of the code", () -> "城东区".equals(top.getText().toString()));
        assertEquals("修改资料", ((TextView) perfect.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString());
        click(perfect, R.id.id_activity_perfect_s_rb);
        click(perfect, R.id.id_street_view_rb);
        click(perfect, R.id.id_activity_perfect_company_tv);
        waitFor("unit list", () -> ShadowDialog.getLatestDialog() instanceof GroupSelectDialog);
        Dialog units = ShadowDialog.getLatestDialog();
        // Footer views are subtracted so that only data rows are counted; with the two expected
        // rows, the adapter count is two plus any footers.
        ListView list = units.findViewById(R.id.id_layout_dialog_item_select_lv);
        // Only the street-level inspection units of the district are offered.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        clickRow(list, "南湖街道监督站");
        type(perfect, R.id.id_activity_perfect_name_edt, "周洋");
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        // The stored login is read only after the screen finishes, so the submit's answer has been
        // applied by then.
        waitFor("submitted", perfect::isFinishing);

        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals(MainActivity.class, next(perfect).getClass());
        LoginDataManager login = LoginDataManager.getInstance();
        assertEquals("周洋", login.getUserName());
        assertEquals("南湖街道监督站", login.getGroupName());
        assertEquals(CloudMine.DepartmentType.INSPECTOR, login.getDepartmentType());
        assertEquals(CloudMine.AuditType.AUDIT_WAITING_VALUE, login.getAuditType());
    }
}
