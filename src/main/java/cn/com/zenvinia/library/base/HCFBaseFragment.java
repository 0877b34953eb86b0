/*
 * Base fragment that forwards lifecycle callbacks to LifecycleDispatcher, links Glide's image
 * requests to visibility and low-memory notices, and sends activity starts through a hosting
 * HCFBaseActivity. The isAttached flag, set in onAttach and cleared in onDetach, gates the Glide
 * calls in setUserVisibleHint. isAlive gives a stricter check of the fragment's standing with its
 * activity.
 */
package cn.com.zenvinia.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zenvinia.library.lifecycle.LifecycleDispatcher;

import com.bumptech.glide.Glide;

/**
 * 基础的Fragment
 */
public class HCFBaseFragment extends Fragment {

    /**
     * Same values as the platform Activity result codes, 0 and -1.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    // can use this for start results.
    public static final int RESULT_FIRST_USER = 1;

    private boolean isAttached = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LifecycleDispatcher.getInstance().onAttach(this, activity);
        // Cleared again in onDetach, so isAttached() is true only while attached.
        isAttached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleDispatcher.getInstance().onCreate(this, savedInstanceState);
        super.onCreate(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The dispatcher is told after the base view is made and cannot replace it; the base view
        // is what is returned.
        LifecycleDispatcher.getInstance().onCreateView(this, inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);
        LifecycleDispatcher.getInstance().onViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifecycleDispatcher.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleDispatcher.getInstance().onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleDispatcher.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleDispatcher.getInstance().onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().onDestroy(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
        LifecycleDispatcher.getInstance().onDetach(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifecycleDispatcher.getInstance().onSaveInstanceState(this, outState);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory notice on to Glide's request manager for this fragment.
        Glide.with(this).onLowMemory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Glide.with needs an attached fragment, and the hint can arrive before attach, so it is
        // ignored then; otherwise hidden pages pause their image loads and visible ones resume
        // them.
        if (isAttached()) {
            if (isVisibleToUser) {
                Glide.with(HCFBaseFragment.this).resumeRequests();
            } else {
                Glide.with(HCFBaseFragment.this).pauseRequests();
            }
        }
    }

    /**
     * 该Fragment是否有效，就是是否已经与Activity建立了关系
     */
    public final boolean isAlive() {
        final Activity activity = getActivity();
        // Every check must pass; e.g. an added fragment whose activity is finishing counts as not
        // alive.
        if (activity == null || activity.isFinishing() || isRemoving() || isDetached() || !isAdded()) {
            return false;
        }
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        // Going through the activity gives the detail transition animations.
        if (getActivity() != null && getActivity() instanceof HCFBaseActivity) {
            ((HCFBaseActivity) getActivity()).startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This calls the activity's own startActivityForResult, so the code carries no fragment
        // bits, and the result reaches this fragment only through
        // HCFBaseActivity.onActivityResult, which passes it to every fragment.
        if (getActivity() != null && getActivity() instanceof HCFBaseActivity) {
            ((HCFBaseActivity) getActivity()).startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public boolean isAttached() {
        return isAttached;
    }
}
