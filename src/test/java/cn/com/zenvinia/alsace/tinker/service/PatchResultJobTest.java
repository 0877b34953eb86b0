package cn.com.zenvinia.alsace.tinker.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import cn.com.zenvinia.alsace.AppApplication;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.library.util.AppInfoUtils;

import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 28, hot patch: with a patch file at the app's patch path, the start hands it to Tinker's
 * patch service; the results that service hands back reach SampleResultService: a failure is
 * toasted and the patch tried once more, a success is toasted, the patch file removed and the
 * process restarted when the screen turns off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatchResultJobTest.PatchedDeviceApplication.class)
public class PatchResultJobTest {

    /** The app as shipped, on a device where a patch for this version has been downloaded. */
    public static class PatchedDeviceApplication extends AppApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            File patch = patchFile(base);
            patch.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(patch)) {
                out.write(new byte[]{'P', 'K', 3, 4});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static File patchFile(Context context) {
        return new File(AppDirs.tinkerDir() + "/" + AppInfoUtils.getVersionName(context), "patch_signed_7zip.apk");
    }

    @Test
    public void patchResultsReachTheResultService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = patchFile(app).getPath();
        Intent patching = nextService(app, TinkerPatchService.class);
        assertEquals(path, patching.getStringExtra("patch_path_extra"));
        String resultService = patching.getStringExtra("patch_result_class");

        deliver(app, resultService, result(false, path));
        assertEquals("patch fail, please check reason", ShadowToast.getTextOfLatestToast());
        assertEquals("tried once more", path, nextService(app, TinkerPatchService.class).getStringExtra("patch_path_extra"));
        ShadowToast.reset();
        deliver(app, resultService, result(false, path));
        assertNull("not tried a third time", Shadows.shadowOf(app).getNextStartedService());

        ShadowToast.reset();
        deliver(app, resultService, result(true, path));
        assertEquals("patch success, please restart process", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path).exists());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue("restarted for the new patch", ShadowProcess.wasKilled(Process.myPid()));
    }

    private static PatchResult result(boolean success, String path) {
        PatchResult result = new PatchResult();
        result.isSuccess = success;
        result.rawPatchFilePath = path;
        result.patchVersion = "0c0ffee";
        return result;
    }

    /**
     * Hands the result to the result service as Tinker's patch service does; the service handles it
     * on its worker thread and toasts on the main thread.
     */
    private static void deliver(Application app, String resultService, PatchResult result) throws Exception {
        AbstractResultService.runResultService(app, result, resultService);
        Intent intent = nextService(app, SampleResultService.class);
        SampleResultService service = Robolectric.buildService(SampleResultService.class, intent).create()
                .startCommand(0, 1).get();
        // Done when the toast is shown and the worker, its result handled, has stopped the service.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (ShadowToast.getTextOfLatestToast() != null && Shadows.shadowOf(service).isStoppedBySelf()) {
                return;
            }
        }
        fail("no toast for the patch result");
    }

    private static Intent nextService(Application app, Class<?> type) {
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        for (; intent != null; intent = Shadows.shadowOf(app).getNextStartedService()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }
}
