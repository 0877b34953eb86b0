package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppApplication;
import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.db.DaoMaster;
import cn.com.zenvinia.alsace.db.DaoSession;
import cn.com.zenvinia.alsace.db.ResponseData;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.db.DbOpenHelper;
import cn.com.zenvinia.protocol.CloudMine;
import cn.com.zenvinia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The home tab's rules: the list cached by an earlier run shows before (here: without) the
 * server's answer; the fresh answer replaces it, and an account under review sees the audit text
 * instead of a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeChecksTest.CachedHomeApplication.class)
public class HomeChecksTest extends AppJobTest {

    /** A device with a stored login (now under review again) and the home list it last got. */
    public static class CachedHomeApplication extends AppApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            DaoSession db = new DaoMaster(new DbOpenHelper(base, "mlsz-db", null).getWritableDatabase()).newSession();
            db.getUserDataDao().insert(new UserData("u1003", "王芳", "城东区市政养护中心", "g112",
                    0, "13800000003", 1, "", "ZVU1003", 1700000000000L));
            CloudMine.HomeListAns cached = CloudMine.HomeListAns.newBuilder()
                    .setWelcomName("王芳")
                    .addHomeList(CloudMine.HomeItem.newBuilder().setTitle("待处置案件")
                            .setLinkUrl("cn.com.zenvinia.alsace.module.cases.ui.CaseListActivity"))
                    .build();
            db.getResponseDataDao().insert(new ResponseData("203", cached.toByteArray()));
        }
    }

    @Test
    public void cachedListFirstThenTheServersAuditText() throws Exception {
        server.stop();
        Activity main = launch();
        ListView list = list(main, R.id.id_activity_main_lv);
        TextView content = (TextView) main.findViewById(R.id.id_activity_main_content_tv);
        waitFor("cached list", () -> row(list, "待处置案件") != null);
        assertEquals(View.GONE, content.getVisibility());

        server = new StubServer(ConstantConfig.PORT).start();
        // Back to the home tab until the page asks again (it asks once its last request ended).
        waitFor("fresh answer", () -> {
            if (content.getVisibility() != View.VISIBLE) {
                click(main, R.id.id_main_view_tab_msg);
                click(main, R.id.id_main_view_tab_home);
            }
            return content.getVisibility() == View.VISIBLE;
        });
        assertEquals("您的账号正在审核", content.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.id_activity_main_lv).getVisibility());
    }
}
