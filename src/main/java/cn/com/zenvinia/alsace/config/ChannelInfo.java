/*
 * Reads version, device, OS, package and channel strings from ContextHolder.context once, when the
 * class is first used, and returns those cached values from static getters; the context must be
 * set before that first use.
 */
package cn.com.zenvinia.alsace.config;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;
import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.library.util.FileUtils;

public class ChannelInfo {

    private static String umengChannel = FileUtils.readValue(ContextHolder.context, "UMENG_CHANNEL");

    private static String appVersion = AppInfoUtils.getVersionName(ContextHolder.context);

    private static String deviceModel = AppInfoUtils.getDeviceModel(ContextHolder.context);

    private static String osVersion = AppInfoUtils.getOsVersion(ContextHolder.context);

    private static String packageName = AppInfoUtils.getPackageName(ContextHolder.context);

    private static String buildChannel;

    static {
        // Static initializers run in textual order, so this runs after the fields above, and every
        // value is set before any getter can be called.
        buildChannel = AppInfoUtils.getBuildChannel(ContextHolder.context);
    }

    public static String getUmengChannel() {
        return umengChannel;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getBuildChannel() {
        return buildChannel;
    }
}
