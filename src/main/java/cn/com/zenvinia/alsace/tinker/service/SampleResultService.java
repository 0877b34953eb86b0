package cn.com.zenvinia.alsace.tinker.service;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import cn.com.zenvinia.alsace.tinker.util.PatchManager;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Receives Tinker's patch result: toasts it and, after a successful patch, restarts the process
 * once the screen turns off. A failed patch is tried once more when retry is enabled.
 */
public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    private static boolean retried;

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        new Handler(Looper.getMainLooper()).post(new PatchResultToaster(this, result));

        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            if (checkIfNeedKill(result)) {
                new ResultHandler(getApplicationContext(), new ServiceResultCallback(this));
            }
        } else if (PatchManager.isRetryEnabled() && !retried && result.rawPatchFilePath != null) {
            retried = true;
            TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), result.rawPatchFilePath);
        }
    }

    /**
     * Restarts the process so that the new patch is loaded.
     */
    void onScreenOff() {
        TinkerLog.i(TAG, "screen off, restart process for the new patch");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Waits for the screen to turn off, then calls back once.
     */
    static class ResultHandler {
        interface ResultCallback {
            void onResult();
        }

        ResultHandler(Context context, ResultCallback callback) {
            context.registerReceiver(new ScreenOffReceiver(this, callback),
                    new IntentFilter("android.intent.action.SCREEN_OFF"));
        }
    }
}
