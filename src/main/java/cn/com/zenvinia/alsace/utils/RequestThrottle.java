/*
 * Alternates tryAcquire between refusing and allowing. A refusal sets busy, passes key and
 * timeoutMs to ToastUtils.show, and posts ThrottleResetTask on the main looper to clear busy after
 * 2400 ms.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;

import cn.com.zenvinia.library.monitor.MonitorHandler;

public class RequestThrottle {
    /**
     * Package-visible so that ThrottleResetTask can clear it.
     */
    boolean busy = false;
    private int timeoutMs = 2400;
    private MonitorHandler handler;
    private Context context;
    private String key;
    private Runnable resetTask = new ThrottleResetTask(this);

    public RequestThrottle(Context context, String key) {
        this.context = context;
        this.key = key;
        this.handler = new MonitorHandler(context.getMainLooper());
    }

    public boolean tryAcquire() {
        boolean acquired = true;
        // While busy, a call clears the flag and returns true, so the following call begins a new
        // refusal.
        if (busy) {
            try {
                this.busy = false;
            } catch (Exception e) {
            }
            acquired = true;
        } else {
            this.busy = true;
            // Removing first keeps only one reset pending, and each refusal restarts the 2400 ms
            // wait.
            this.handler.removeCallbacks(this.resetTask);
            this.handler.postDelayed(this.resetTask, (long) this.timeoutMs);
            try {
                ToastUtils.show(context, key, timeoutMs);
            } catch (Exception e) {
            }
            acquired = false;
        }
        return acquired;
    }
}
