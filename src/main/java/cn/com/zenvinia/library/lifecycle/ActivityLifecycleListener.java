/*
 * Callback contract for activity lifecycle events. LifecycleDispatcher calls each method with the
 * activity, and the create and save-state calls also pass a Bundle.
 */
package cn.com.zenvinia.library.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the lifecycle of every HCFBaseActivity through LifecycleDispatcher.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);
}
