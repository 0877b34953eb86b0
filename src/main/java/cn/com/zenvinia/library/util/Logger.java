/*
 * Thin wrapper over android.util.Log. The level helpers prefix the message with the caller's class
 * name and line number, taken from the stack trace, then pass it to log. log prints nothing when
 * enabled is false or the level is below minLevel.
 */
package cn.com.zenvinia.library.util;

import android.util.Log;

public class Logger {

    /**
     * Public, so callers can switch all output off at runtime.
     */
    public static boolean enabled = true;
    private static boolean debugEnabled = true;
    private static int minLevel = Log.VERBOSE;
    private static int debugLevel = Log.DEBUG;

    public static void logDebug(String tag, String msg) {
        Logger.log(Log.DEBUG, tag, getCallerTag() + msg, null);
    }

    public static void logInfo(String tag, String msg) {
        Logger.log(Log.INFO, tag, getCallerTag() + msg, null);
    }

    public static void logWarn(String tag, String msg) {
        Logger.log(Log.WARN, tag, getCallerTag() + msg, null);
    }

    public static void logError(String tag, String msg) {
        Logger.log(Log.ERROR, tag, getCallerTag() + msg, null);
    }

    public static void log(int level, String tag, String msg, Throwable t) {
        if (enabled) {
            // Only the five listed levels are printed; any other level value is dropped without
            // output.
            switch (level) {
                case Log.DEBUG:
                    if (level >= minLevel) {
                        Log.d(tag, msg, t);
                    }
                    break;
                case Log.ERROR:
                    if (level >= minLevel) {
                        Log.e(tag, msg, t);
                    }
                    break;
                case Log.INFO:
                    if (level >= minLevel) {
                        Log.i(tag, msg, t);
                    }
                    break;
                case Log.WARN:
                    if (level >= minLevel) {
                        Log.w(tag, msg, t);
                    }
                    break;
                case Log.VERBOSE:
                    if (level >= minLevel) {
                        Log.v(tag, msg, t);
                    }
                    break;
            }
        }
    }

    /**
     * 动态获取 log 的 调用信息
     */
    public static String getCallerTag() {
        String retVal = "";
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Index 4 is a fixed depth in the stack trace. The level helpers call this method directly
        // so that this frame is their caller; adding or removing a call level in between would
        // name the wrong code.
        StackTraceElement caller = elements[4];
        if (caller != null) {
            // Keeps only the simple class name, so "a.b.Foo" becomes "Foo" and the prefix reads
            // "Foo:42 \t ".
            String[] classPathSplit = caller.getClassName().split("\\.");
            String className = classPathSplit[classPathSplit.length - 1];
            retVal = className + ":" + caller.getLineNumber() + " \t ";
        }
        return retVal;
    }
}
