package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.content.Intent;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mine.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The crash screen: nothing in the app opens it, so it is started as a crash handler would, with
 * the crash text; its restart opens the app's launcher, which goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoJobTest extends AppJobTest {

    @Test
    public void restartOpensTheLauncher() throws Exception {
        Activity main = login("13800000001");
        Intent crash = new Intent(main, DebugInfoActivity.class)
                .putExtra(DebugInfoActivity.EXTRA_CRASH_INFO, "java.lang.IllegalStateException: test");
        Activity debug = Robolectric.buildActivity(DebugInfoActivity.class, crash).setup().get();
        click(debug, R.id.id_debug_restart);
        Activity launcher = next(debug);
        assertEquals(LoginActivity.class, launcher.getClass());
        assertEquals(MainActivity.class, next(launcher).getClass());
    }
}
