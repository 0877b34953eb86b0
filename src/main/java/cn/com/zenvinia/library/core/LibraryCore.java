package cn.com.zenvinia.library.core;

import android.app.Application;

import cn.com.zenvinia.library.lifecycle.ActivityLifecycleListener;
import cn.com.zenvinia.library.lifecycle.FragmentLifecycleListener;
import cn.com.zenvinia.library.lifecycle.LifecycleDispatcher;

/**
 * Sets up the library once per process: the listener gets the lifecycle of the base activities
 * and fragments through LifecycleDispatcher (and only there, so each call reaches it once).
 */
public class LibraryCore {
    public static Application application;

    public static <T extends ActivityLifecycleListener & FragmentLifecycleListener> void init(Application app, T listener) {
        application = app;
        LifecycleDispatcher.getInstance().register((ActivityLifecycleListener) listener);
        LifecycleDispatcher.getInstance().register((FragmentLifecycleListener) listener);
    }
}
