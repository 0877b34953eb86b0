/*
 * Passes lifecycle events on to listeners kept in two process-wide lists, one for activities and
 * one for fragments. The base screens call the onX methods of the single instance. Each method
 * walks the matching list in registration order and calls each listener's callback for that step.
 * The overloads share names such as onCreate and onStart and are told apart by their Activity or
 * Fragment first parameter.
 */
package cn.com.zenvinia.library.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the lifecycle calls of HCFBaseActivity and HCFBaseFragment on to the registered listeners.
 */
public class LifecycleDispatcher {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final LifecycleDispatcher instance = new LifecycleDispatcher();

    /**
     * Copy-on-write lists let a listener register while another thread is looping. Each loop works
     * on a snapshot taken when it began, so a listener added during a dispatch first hears the
     * next event.
     */
    private final List<ActivityLifecycleListener> activityListeners = new CopyOnWriteArrayList<>();
    private final List<FragmentLifecycleListener> fragmentListeners = new CopyOnWriteArrayList<>();

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    /**
     * Registering the same listener again is ignored (contains uses equals), so each event reaches
     * it once.
     */
    public void register(ActivityLifecycleListener listener) {
        if (!activityListeners.contains(listener)) {
            activityListeners.add(listener);
        }
    }

    /**
     * Same duplicate check as the activity list; one object implementing both interfaces sits in
     * both lists.
     */
    public void register(FragmentLifecycleListener listener) {
        if (!fragmentListeners.contains(listener)) {
            fragmentListeners.add(listener);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // An exception thrown by a listener ends the loop, so the listeners after it miss this
        // event.
        for (ActivityLifecycleListener l : activityListeners) l.onActivityCreated(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivityStarted(activity);
    }

    public void onResume(Activity activity) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivityResumed(activity);
    }

    public void onPause(Activity activity) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivityPaused(activity);
    }

    public void onStop(Activity activity) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivityStopped(activity);
    }

    public void onDestroy(Activity activity) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivityDestroyed(activity);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleListener l : activityListeners) l.onActivitySaveInstanceState(activity, outState);
    }

    /**
     * The fragment overloads start here and follow the steps of FragmentLifecycleListener in the
     * same order.
     */
    public void onAttach(Fragment fragment, Activity activity) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentAttached(fragment, activity);
    }

    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentCreated(fragment, savedInstanceState);
    }

    public void onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentCreateView(fragment, inflater, container, savedInstanceState);
    }

    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentViewCreated(fragment, view, savedInstanceState);
    }

    /**
     * This is the host activity's creation as the fragment sees it, not onCreate(Activity, Bundle)
     * above.
     */
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentActivityCreated(fragment, savedInstanceState);
    }

    public void onStart(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentStarted(fragment);
    }

    public void onResume(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentResumed(fragment);
    }

    public void onPause(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentPaused(fragment);
    }

    public void onStop(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentStopped(fragment);
    }

    public void onDestroy(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentDestroyed(fragment);
    }

    public void onDetach(Fragment fragment) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentDetached(fragment);
    }

    public void onSaveInstanceState(Fragment fragment, Bundle outState) {
        for (FragmentLifecycleListener l : fragmentListeners) l.onFragmentSaveInstanceState(fragment, outState);
    }
}
