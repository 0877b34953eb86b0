/*
 * Counts started activities so that work runs when the first one starts and when the last one
 * stops. onActivityStarted increments the count and runs onFirstActivityStarted when it reaches 1;
 * onActivityStopped decrements it and runs onLastActivityStopped when it reaches 0. A stop caused
 * by a configuration change sets a flag that skips both the stop work and the start work of the
 * restart that follows. The tracker also keeps the class of the latest newly started activity and
 * a copy of its values.
 */
package cn.com.zenvinia.alsace.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.HCFBaseActivity;
import cn.com.zenvinia.library.lifecycle.ActivityLifecycleListener;
import cn.com.zenvinia.library.lifecycle.FragmentLifecycleListener;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.library.util.Logger;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * 跟踪Activity的生命周期
 */

public class ActivityLifecycleTracker implements ActivityLifecycleListener, FragmentLifecycleListener {

    private static final String TAG = ActivityLifecycleTracker.class.getSimpleName();

    /**
     * 懒加载的单例
     */
    private static LazyValue<ActivityLifecycleTracker, Void> instanceHolder = new TrackerFactory();

    /**
     * The holder's TrackerFactory builds the tracker; the Void parameter goes in as null.
     */
    public static ActivityLifecycleTracker getInstance() {
        return instanceHolder.get(null);
    }

    private HashMap<String, Object> lastActivityValues;
    /**
     * Changes only when a started activity's class differs from the previous one, so restarting
     * the same screen keeps the stored values.
     */
    private Class<?> lastActivityClass;
    /**
     * Going from activity A to B keeps this above 0, because B starts before A stops, so only the
     * stop of the last visible activity brings it to 0.
     */
    private int startedCount;
    private boolean changingConfigurations;

    ActivityLifecycleTracker() {
        init();
    }

    /**
     * 构造方法中被调用，目前为空
     *
     * @see #ActivityLifecycleTracker()
     */
    public void init() {
    }

    private boolean resumeSkipped = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            Class<? extends Activity> activityClass = activity.getClass();
            if (lastActivityClass != activityClass) {
                lastActivityClass = activityClass;
                if (activity instanceof HCFBaseActivity) {
                    HCFBaseActivity hcfBaseActivity = (HCFBaseActivity) activity;
                    HashMap<String, Object> values = hcfBaseActivity.getValueList();
                    if (values != null) {
                        // Copied, so later edits to the activity's map don't show here; a null map
                        // keeps the previous copy.
                        lastActivityValues = new HashMap<>(values);
                    }
                }
            }
        }
        this.startedCount++;
        // Rotating the only visible activity: its stop takes the count to 0 with the flag set, so
        // no stop work runs; the restart takes it back to 1, the flag skips the start work, and
        // the reset below lets the next real first start through.
        if (this.startedCount == 1 && !changingConfigurations) {
            onFirstActivityStarted(activity);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.logDebug(TAG, "onActivityStopped");
        startedCount--;
        this.changingConfigurations = activity.isChangingConfigurations();
        // This is skipped when the stop is part of a configuration change, because the restart
        // that follows skips the first-start work.
        if (this.startedCount == 0 && !changingConfigurations) {
            onLastActivityStopped(activity);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * <p>
     * 第一个Activity启动时需要执行的代码<br>
     * </p>
     */
    private void onFirstActivityStarted(Activity activity) {
        Glide.with(DbProvider.getContext()).resumeRequests();
        // The login refresh runs only when the first activity to start is a MainActivity.
        if (activity != null && activity instanceof MainActivity) {
            LoginDataManager.getInstance().refreshIfDue();
        }
        // Push is resumed only if it had been stopped.
        if (JPushInterface.isPushStopped(DbProvider.getContext())) {
            JPushInterface.resumePush(DbProvider.getContext());
        }
    }

    /**
     * <p>
     * 最后一个Activity停止时需要执行的代码<br>
     * </p>
     */
    private void onLastActivityStopped(Activity activity) {
        // Pauses the image requests resumed in onFirstActivityStarted.
        Glide.with(activity.getApplication()).pauseRequests();
    }

    private final String loginOutKey = "SP_VALUE_IS_NEED_LOGIN_OUT";
    private final String loginOutMsgKey = "SP_VALUE_LOGIN_OUT_MSG";

    // Fragment 生命周期回调，暂未使用

    @Override
    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentAttached(Fragment fragment, Activity activity) {
    }

    @Override
    public void onFragmentCreateView(Fragment f, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentSaveInstanceState(Fragment f, Bundle outState) {
    }

    @Override
    public void onFragmentViewCreated(Fragment f, View view, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentResumed(Fragment fragment) {
    }

    @Override
    public void onFragmentActivityCreated(Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentPaused(Fragment fragment) {
    }

    @Override
    public void onFragmentStopped(Fragment f) {
    }

    @Override
    public void onFragmentDestroyed(Fragment f) {
    }

    @Override
    public void onFragmentStarted(Fragment f) {
    }

    @Override
    public void onFragmentDetached(Fragment f) {
    }
}
