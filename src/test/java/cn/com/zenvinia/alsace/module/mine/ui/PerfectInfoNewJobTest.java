package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.PickerDialog;
import cn.com.zenvinia.protocol.CloudMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Job 8, newer flow: a user without a unit follows the server's message inviting them to a unit;
 * the profile screen it opens with the unit's code lists that unit's companies; a company and a
 * name are submitted and the account goes to review.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoNewJobTest extends AppJobTest {

    @Test
    public void unitCodeListsCompaniesAndTheChoiceIsSaved() throws Exception {
        MainActivity main = login("13800000005");
        click(main, R.id.id_main_view_tab_msg);
        clickRow(list(main, R.id.id_main_tab_msg_list_view), "完善个人信息");
        PerfectInfoNewActivity perfect = next(main);
        TextView parent = perfect.findViewById(R.id.id_activity_perfect_new_parent_tv);
        waitFor("unit of the code", () -> "城东区".equals(parent.getText().toString()));

        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请输入姓名", lastToast());
        type(perfect, R.id.id_activity_perfect_name_edt, "周洋");
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请选择所在养护企业", lastToast());

        click(perfect, R.id.id_activity_perfect_company_tv);
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        ListView companies = picker.findViewById(R.id.id_layout_picker_dialog_lv);
        // The maintenance companies under the unit, not its inspection stations.
        assertEquals(3, companies.getAdapter().getCount());
        clickRow(companies, "城东区环卫所");
        picker.findViewById(R.id.id_layout_picker_dialog_confirm).performClick();
        assertEquals("城东区环卫所", ((TextView) perfect.findViewById(R.id.id_activity_perfect_company_tv)).getText().toString());
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        waitFor("submitted", perfect::isFinishing);

        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals(MainActivity.class, next(perfect).getClass());
        LoginDataManager login = LoginDataManager.getInstance();
        assertEquals("周洋", login.getUserName());
        assertEquals("城东区环卫所", login.getGroupName());
        assertEquals(CloudMine.AuditType.AUDIT_WAITING_VALUE, login.getAuditType());
    }
}
