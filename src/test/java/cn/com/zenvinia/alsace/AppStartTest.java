/*
 * Checks the state that starting the Application leaves behind before any screen opens. It then
 * launches through AppStart.launch, which follows any screen the launcher opens at once, and
 * expects the login screen.
 */
package cn.com.zenvinia.alsace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.com.zenvinia.alsace.module.mine.ui.LoginActivity;
import cn.com.zenvinia.alsace.tinker.util.ContextHolder;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.jpush.android.api.JPushInterface;

import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 1 on a new device: the manifest's Application starts through Tinker and
 * SampleApplicationLike, and the launcher stays on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startWithoutStoredLoginShowsLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, ContextHolder.context);
        assertTrue(Tinker.isTinkerInstalled());
        // The file exists only if start-up opened or created the database under this name.
        assertTrue(app.getDatabasePath("mlsz-db").exists());
        assertFalse(JPushInterface.isPushStopped(app));
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
        // The default is true, so this passes only when the flag is actually stored, and stored as
        // false.
        assertFalse(app.getSharedPreferences(cn.com.zenvinia.alsace.config.ChannelInfo.getAppVersion(),
                Context.MODE_PRIVATE).getBoolean("SP_VALUE_IS_LOGIN", true));

        // With no stored login, the launcher must either be LoginActivity itself or open it at
        // once.
        Activity first = AppStart.launch();
        assertEquals(LoginActivity.class, first.getClass());
    }
}
