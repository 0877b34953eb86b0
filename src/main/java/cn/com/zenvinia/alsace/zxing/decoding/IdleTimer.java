package cn.com.zenvinia.alsace.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan, so an open camera doesn't drain the
 * battery. Each onActivity restarts the wait.
 */
public final class IdleTimer {

    private static final long IDLE_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public IdleTimer(Activity activity) {
        finishTask = new FinishTask(activity);
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, IDLE_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }

    private static final class FinishTask implements Runnable {
        private final Activity activity;

        FinishTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finish();
        }
    }
}
