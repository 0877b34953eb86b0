package cn.com.zenvinia.alsace.tinker.util;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context, filled once by SampleApplicationLike.onBaseContextAttached.
 */
public class ContextHolder {
    public static Application application;
    public static Context context;
}
