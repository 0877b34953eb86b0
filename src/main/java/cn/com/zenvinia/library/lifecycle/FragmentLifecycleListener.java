/*
 * Callback contract for fragment lifecycle events, with one method for each step from attach to
 * detach. LifecycleDispatcher calls each method with the fragment and that step's arguments.
 */
package cn.com.zenvinia.library.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Receives the lifecycle of every HCFBaseFragment through LifecycleDispatcher.
 */
public interface FragmentLifecycleListener {
    void onFragmentAttached(Fragment fragment, Activity activity);

    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    /**
     * Gets the inflater and container before the view exists; the view itself arrives in
     * onFragmentViewCreated.
     */
    void onFragmentCreateView(Fragment f, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onFragmentViewCreated(Fragment f, View view, Bundle savedInstanceState);

    void onFragmentActivityCreated(Fragment f, Bundle savedInstanceState);

    void onFragmentStarted(Fragment f);

    void onFragmentResumed(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

    void onFragmentStopped(Fragment f);

    void onFragmentDestroyed(Fragment f);

    void onFragmentDetached(Fragment f);

    void onFragmentSaveInstanceState(Fragment f, Bundle outState);
}
