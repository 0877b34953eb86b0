/*
 * Handler that wraps enqueueing and dispatch with wall-clock timestamps and reports each to the
 * shared HandlerMonitor. Post and sendMessage variants go through sendMessageAtTime, so they are
 * timed too, but a send measures only the enqueue and not the delay.
 */
package cn.com.zenvinia.library.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MonitorHandler extends Handler {
    private Callback callback;

    public MonitorHandler() {
        super();
    }

    public MonitorHandler(Looper looper) {
        super(looper);
    }

    public Callback getCallback() {
        return callback;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        long startTime = System.currentTimeMillis();
        // The copy is recorded because once queued, the original message belongs to the looper and
        // can be handled and recycled on another thread.
        Message snapshot = Message.obtain(msg);
        boolean result = super.sendMessageAtTime(msg, uptimeMillis);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        HandlerMonitor.getInstance().record(startTime, endTime, this, snapshot, true);
        return result;
    }

    @Override
    public void dispatchMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        super.dispatchMessage(msg);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // Dispatch time includes the work done by the Runnable or the handleMessage.
        HandlerMonitor.getInstance().record(startTime, endTime, this, msg, false);
    }
}
