package cn.com.zenvinia.alsace;

import android.app.Activity;
import android.content.Context;

import cn.com.zenvinia.alsace.db.DaoMaster;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.db.DbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1 with a login stored in "mlsz-db" by an earlier run: the start restores it and the
 * launcher opens the main screen at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoredLoginStartTest.StoredLoginApplication.class)
public class StoredLoginStartTest {

    /** The app as shipped, on a device whose database already holds a login. */
    public static class StoredLoginApplication extends AppApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            DaoMaster master = new DaoMaster(new DbOpenHelper(base, "mlsz-db", null).getWritableDatabase());
            master.newSession().getUserDataDao().insert(new UserData("u1001", "张明", "城东区城管局", "g110",
                    0, "13800000001", 3, "", "ZVU1001", 1700000000000L));
        }
    }

    @Test
    public void startWithStoredLoginOpensMain() throws Exception {
        LoginDataManager login = LoginDataManager.getInstance();
        assertTrue(login.isLoggedIn());
        assertEquals("u1001", login.getUserId());
        assertEquals("ZVU1001", login.getQrCode());

        Activity first = AppStart.launch();
        assertEquals(MainActivity.class, first.getClass());
    }
}
