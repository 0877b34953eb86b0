/*
 * Reads the app's package facts through PackageManager and the device's through Build and
 * Settings, and hands an APK file to the system installer. Both version lookups use one helper
 * that turns a missing package into null. Callers therefore get null or 0 instead of an exception.
 */
package cn.com.zenvinia.library.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;

import java.io.File;

/**
 * The app's and the device's facts: version, name, model, device id, and APK install.
 */
public class AppInfoUtils {

    /**
     * Flag 0 asks for no extra sections; versionName and versionCode come with the basic
     * PackageInfo.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionName : null;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package can't be found.
        return info != null ? info.versionCode : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The channel the build declares in its manifest meta-data.
     */
    public static String getBuildChannel(Context context) {
        // Returns null when the manifest has no such meta-data key or its value is not a string.
        return FileUtils.readValue(context, "UMENG_CHANNEL");
    }

    /**
     * The device's id; an app can no longer read the IMEI, so the Android id stands for it.
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isValidApk(String path) {
        // Checks three things: a path is given, a regular file exists there, and PackageManager
        // can parse it as an archive. It reads ContextHolder.context, which must be set before the
        // call.
        return path != null && new File(path).isFile()
                && ContextHolder.context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed because the given context may not be an activity; starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
