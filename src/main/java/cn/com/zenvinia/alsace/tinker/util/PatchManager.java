/*
 * Holds the app's static Tinker setup. setApplicationLike stores the ApplicationLike that init's
 * crash handler reads, setRetryEnabled sets the flag SampleResultService checks before it
 * re-submits a failed patch, and installTinker registers the default reporters, listener and
 * UpgradePatch with SampleResultService as the result service. setApplicationLike has to run
 * before any crash reaches that handler, because the handler calls getApplication on the stored
 * value. installTinker installs at most once per process.
 */
package cn.com.zenvinia.alsace.tinker.util;

import cn.com.zenvinia.alsace.tinker.service.SampleResultService;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Sets Tinker up for the one ApplicationLike: crash protection, patch retry, and the install with
 * SampleResultService as the result service.
 */
public class PatchManager {
    private static final String TAG = "Tinker.PatchManager";

    /**
     * Set by setApplicationLike and read only by the crash handler from init.
     */
    private static ApplicationLike applicationLike;
    private static boolean retryEnabled;
    /**
     * Turns true only after TinkerInstaller.install returns, so later installTinker calls just log
     * a warning and return.
     */
    private static boolean installed;

    public static void setApplicationLike(ApplicationLike like) {
        applicationLike = like;
    }

    public static boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * A crash while a patch is loaded removes that patch, so the next start runs the installed
     * APK; the crash itself goes on to the previous handler.
     */
    public static void init() {
        // Captured before it is replaced, so the new handler can pass each crash on to whatever
        // handler was in place before.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // isTinkerInstalled is checked first, so Tinker.with is reached only after an
                // install.
                if (Tinker.isTinkerInstalled() && Tinker.with(applicationLike.getApplication()).isTinkerLoaded()) {
                    TinkerLog.e(TAG, "crash with a loaded patch, cleaning it");
                    Tinker.with(applicationLike.getApplication()).cleanPatch();
                }
                // With no earlier handler, the crash goes no further than this.
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
    }

    public static void installTinker(ApplicationLike like) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but it is already installed");
            return;
        }
        TinkerInstaller.install(like, new DefaultLoadReporter(like.getApplication()),
                new DefaultPatchReporter(like.getApplication()), new DefaultPatchListener(like.getApplication()),
                SampleResultService.class, new UpgradePatch());
        installed = true;
    }
}
