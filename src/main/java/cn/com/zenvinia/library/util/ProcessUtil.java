/*
 * Finds the current process's name by matching its pid against the ActivityManager's
 * running-process list, then caches it. It also caches whether that name equals the application's
 * process name. Each value has its own lock and double-checked volatile field, and isMainProcess
 * takes processLock and then nameLock through getProcessName.
 */
package cn.com.zenvinia.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtil {
    private static final Object processLock = new Object();
    private static final Object nameLock = new Object();

    private static volatile String cachedProcessName;
    private static volatile Boolean cachedMainProcess;//是否主进程

    public static String getProcessName(Context context) {
        if (cachedProcessName != null) {
            return cachedProcessName;
        }

        synchronized (nameLock) {
            if (cachedProcessName != null) {
                return cachedProcessName;
            }
            // A null result stays uncached, so the next call queries again.
            cachedProcessName = queryProcessName(context);
            return cachedProcessName;
        }
    }

    public static boolean isMainProcess(Context context) {
        if (cachedMainProcess != null) {
            return cachedMainProcess;
        }

        synchronized (processLock) {
            if (cachedMainProcess != null) {
                return cachedMainProcess;
            }

            final String processName = getProcessName(context);
            if (null == processName) {
                // 获取不到进程名时返回false，且不缓存
                return false;
            }
            // Compares against the process name in the application info, so only the application's
            // own named process counts as main.
            cachedMainProcess = processName.equals(context.getApplicationInfo().processName);
            return cachedMainProcess;
        }
    }

    private static String queryProcessName(Context context) {
        final int selfPid = Process.myPid();
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();

        // A missing or empty list gives null, as does a list without this process's pid.
        if (processes == null || processes.size() <= 0) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p != null && p.pid == selfPid)
                return p.processName;
        }
        return null;
    }
}
