package cn.com.zenvinia.library.util;

import android.content.Context;

/**
 * The referer a map web link names as its caller: this app's name.
 */
public class ReferrerUtil {
    public static String getReferrer(Context context) {
        return AppInfoUtils.getAppName(context);
    }
}
