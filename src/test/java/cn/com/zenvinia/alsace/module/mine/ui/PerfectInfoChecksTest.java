/*
 * Goes from the main screen's header through the user info screen to the code screen, and then
 * into the profile screen, checking each refusal toast in the order the profile screen raises
 * them. An empty code is refused on the code screen itself. An unknown code opens the profile
 * screen, which then closes itself. With a known code, each submit reports only the first field
 * still missing, so the fields are filled one at a time. The last part picks a unit, switches the
 * nature, and checks that the unit pick was cleared.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.widgets.dialog.GroupSelectDialog;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The checks the profile rests on: an empty or unknown code, then name, unit nature, attribute and
 * unit in that order; changing the nature drops the unit picked for the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoChecksTest extends AppJobTest {

    @Test
    public void codeAndChoicesAreChecked() throws Exception {
        MainActivity main = login("13800000005");
        click(main, R.id.id_fragment_main_home_head_layout);
        UserInfoActivity info = next(main);
        click(info, R.id.id_global_title_bar_right_textview_layout);
        QRCodeActivity scan = next(info);
        // Tapping Next while the code field is still empty must be refused with a toast.
        click(scan, R.id.id_activity_qrcode_next_fpl);
        assertEquals("请先输入验证码！", lastToast());

        type(scan, R.id.id_activity_qrcode_edt, "ZVG999");
        click(scan, R.id.id_activity_qrcode_next_fpl);
        PerfectInfoActivity unknown = next(scan);
        waitFor("refusal", unknown::isFinishing);
        assertEquals("无效的二维码", lastToast());

        type(scan, R.id.id_activity_qrcode_edt, "ZVG100");
        click(scan, R.id.id_activity_qrcode_next_fpl);
        PerfectInfoActivity perfect = next(scan);
        TextView top = perfect.findViewById(R.id.id_activity_perfect_top_tv);
        // The unit named at the top comes from the server for the typed code, so the checks below
        // wait until it is shown.
        waitFor("unit of the code", () -> "城东区".equals(top.getText().toString()));
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请输入姓名", lastToast());
        type(perfect, R.id.id_activity_perfect_name_edt, "周洋");
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请选择单位性质", lastToast());
        // Before a nature is chosen, the unit picker is refused with a toast.
        click(perfect, R.id.id_activity_perfect_company_tv);
        assertEquals("请先选择单位性质,再操作！", lastToast());
        click(perfect, R.id.id_activity_perfect_s_rb);
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请选择单位属性", lastToast());
        click(perfect, R.id.id_area_view_rb);
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请选择所属单位", lastToast());

        click(perfect, R.id.id_activity_perfect_company_tv);
        waitFor("unit list", () -> ShadowDialog.getLatestDialog() instanceof GroupSelectDialog);
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_dialog_item_select_lv), "城东区监督中心");
        TextView unit = perfect.findViewById(R.id.id_activity_perfect_company_tv);
        assertEquals("城东区监督中心", unit.getText().toString());
        // Switching the nature resets the unit text to its placeholder, and a submit is again
        // refused for the missing unit.
        click(perfect, R.id.id_activity_perfect_m_rb);
        assertEquals("请选择", unit.getText().toString());
        click(perfect, R.id.id_activity_perfect_submit_fpl);
        assertEquals("请选择所属单位", lastToast());
    }
}
