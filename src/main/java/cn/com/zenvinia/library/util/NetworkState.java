/*
 * Runs tasks on the main thread through one Handler bound to the main looper, or on one shared
 * cached thread pool.
 */
package cn.com.zenvinia.library.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background pool.
 */
public class NetworkState {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper bound.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always posts, even from the main thread, so the task runs after the current message and
     * never inline.
     */
    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void runInBackground(Runnable task) {
        pool.execute(task);
    }
}
