/*
 * Stand-in for the Bugly crash-report service (not rebuilt here): it only keeps the user id the
 * app sets; nothing is reported anywhere.
 */
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getAppID() {
        return "";
    }
}
