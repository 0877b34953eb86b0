/*
 * Base activity that forwards each lifecycle callback to LifecycleDispatcher, keeps the screen in
 * portrait, and tracks whether it is in the foreground or has saved its state. The start helpers
 * and the overridden startActivity all end in the private six-argument method. That method stores
 * the back animations as intent extras and starts from the topmost parent activity. finish() reads
 * those extras from its own intent, so a started HCFBaseActivity plays them when it closes.
 * onActivityResult hands results not addressed to a fragment to every fragment in the tree, and
 * setIntentValue keeps a lazily created map on this instance.
 */
package cn.com.zenvinia.library.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.com.zenvinia.library.AnimationRes;
import cn.com.zenvinia.library.lifecycle.LifecycleDispatcher;

import java.util.HashMap;
import java.util.List;

/**
 * 基础的Activity
 */
public class HCFBaseActivity extends FragmentActivity {

    /**
     * Extra keys read back by finish(); a missing extra reads as -1, meaning no custom back
     * animation.
     */
    public static final String BACK_ANIMATION_ENTER = "enter_animation";
    public static final String BACK_ANIMATION_EXIT = "exit_animation";
    /**
     * Values for the type argument; any other type leaves all four animations at -1.
     */
    public static final int ANIMATION_TYPE_DETAIL = 1;
    public static final int ANIMATION_TYPE_PICTURE_VIEWER = 2;
    public static final int ANIMATION_TYPE_HOMEPAGE = 3;
    private static final String TAG = "HCFBaseActivity";
    /**
     * isOnSaving is cleared in onResume, so it is true only from saving state until the
     * activity resumes.
     */
    private boolean isActivityOnTop = false,isOnSaving = false;
    /**
     * Null until the first setIntentValue, so getValueList can return null; the map lives on this
     * instance and is not put into any Intent here.
     */
    private HashMap<String, Object> mValueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set here and again in onStart and onResume, and cleared only in onPause, so it is true
        // from creation until a pause and again from the next start.
        isActivityOnTop = true;
        super.onCreate(savedInstanceState);
        LifecycleDispatcher.getInstance().onCreate(this,savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnTop = true;
        LifecycleDispatcher.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnTop = true;
        isOnSaving = false;
        LifecycleDispatcher.getInstance().onResume(this);
        // Portrait is requested on each resume, but only when another orientation is currently
        // requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOnTop = false;
        LifecycleDispatcher.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().onDestroy(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isOnSaving = true;
        super.onSaveInstanceState(outState);
        LifecycleDispatcher.getInstance().onSaveInstanceState(this,outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//保证了getIntent()可以获取到正确的intent
    }

    /**
     * 是否运行在主线程中
     */
    public boolean isMainThread() {
        // True only when called on the thread that owns the main looper, the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Activity 带动画跳转
     */
    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity call, including those routed from HCFBaseFragment, gets the
        // detail animations.
        startActivityByAnimation(intent, ANIMATION_TYPE_DETAIL);
    }

    /**
     * Activity 带动画跳转
     */
    public void startActivityByAnimation(Intent intent, int type) {
        // requestCode -1 asks for no result, so this is an ordinary start.
        startActivityForResultByAnimation(intent, -1, type);
    }

    /**
     * startActivityForResult
     */
    public void startActivityForResultByAnimation(Intent intent, int requestCode) {
        startActivityForResultByAnimation(intent, requestCode, ANIMATION_TYPE_DETAIL);
    }

    /**
     * startActivityForResult  根据type类型添加跳转动画
     */
    public void startActivityForResultByAnimation(Intent intent, int requestCode, int type) {
        int enterStartAnimation = -1;
        int exitStartAnimation = -1;
        int enterBackAnimation = -1;
        int exitBackAnimation = -1;

        // E.g. type 2 slides the new activity in from the right while this one leaves to the left,
        // and the back pair reverses that; an unknown type gives -1 for all four, so finish()
        // skips its override.
        switch (type) {
            case ANIMATION_TYPE_DETAIL:
                enterStartAnimation = AnimationRes.Anim.qz_comm_slide_in_from_right;
                exitStartAnimation = AnimationRes.Anim.qz_comm_stack_push;
                enterBackAnimation = AnimationRes.Anim.qz_comm_stack_pop;
                exitBackAnimation = AnimationRes.Anim.qz_comm_slide_out_to_right;
                break;
            case ANIMATION_TYPE_PICTURE_VIEWER:
                enterStartAnimation = AnimationRes.Anim.qz_comm_slide_in_from_right;
                exitStartAnimation = AnimationRes.Anim.qz_comm_slide_out_to_left;
                enterBackAnimation = AnimationRes.Anim.qz_comm_slide_in_from_left;
                exitBackAnimation = AnimationRes.Anim.qz_comm_slide_out_to_right;
                break;
            case ANIMATION_TYPE_HOMEPAGE:
                enterStartAnimation = AnimationRes.Anim.qz_comm_alpha_fade_in;
                exitStartAnimation = AnimationRes.Anim.qz_comm_alpha_fade_out;
                enterBackAnimation = AnimationRes.Anim.qz_comm_alpha_fade_in;
                exitBackAnimation = AnimationRes.Anim.qz_comm_alpha_fade_out;
                break;
        }
        startActivityForResultByAnimation(intent, requestCode, enterStartAnimation, exitStartAnimation, enterBackAnimation, exitBackAnimation);
    }

    /**
     * Activity 带动画跳转 , 自定义开始动画和返回动画
     */
    public void startActivityByAnimation(Intent intent, int enterStartAnimation, int exitStartAnimation, int enterBackAnimation, int exitBackAnimation) {
        startActivityForResultByAnimation(intent, -1, enterStartAnimation, exitStartAnimation, enterBackAnimation, exitBackAnimation);
    }

    /**
     * startActivityForResult
     */
    private void startActivityForResultByAnimation(Intent intent, int requestCode, int enterStartAnimation, int exitStartAnimation, int enterBackAnimation, int exitBackAnimation) {
        // On version 7 and below no extras are stored, so finish() on the started activity plays
        // no custom animation.
        if (Build.VERSION.SDK_INT > 7) {
            intent.putExtra(BACK_ANIMATION_ENTER, enterBackAnimation);
            intent.putExtra(BACK_ANIMATION_EXIT, exitBackAnimation);
            Activity context = this;
            // Climbs to the root of the parent chain, so the outermost activity starts the new
            // one, receives its result and applies the transition.
            while (context.getParent() != null) {
                context = context.getParent();
            }
            context.startActivityForResult(intent, requestCode);
            context.overridePendingTransition(enterStartAnimation, exitStartAnimation);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 带动画的结束
     */
    public void finish(boolean autoAniamtion) {
        // finish(false) calls the base finish directly and so skips the stored back animation.
        if (autoAniamtion) {
            finish();
        } else {
            super.finish();
        }
    }

    /**
     * 带后退动画的结束
     */
    @Override
    public void finish() {
        super.finish();
        // Reads this activity's current intent, which onNewIntent may have replaced; both extras
        // must be present for the override.
        final int enterAnim = getIntent().getIntExtra(BACK_ANIMATION_ENTER, -1);
        final int exitAnim = getIntent().getIntExtra(BACK_ANIMATION_EXIT, -1);

        if (enterAnim != -1 && exitAnim != -1 && Build.VERSION.SDK_INT > 7) {
            overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * 获取传递过来的值
     */
    public HashMap<String, Object> getValueList() {
        return mValueList;
    }

    /**
     * 用于activity之间传递值用
     */
    public void setIntentValue(String key, Object value) {
        if (mValueList == null) {
            mValueList = new HashMap<String, Object>();
        }
        // A repeated key overwrites the earlier value.
        mValueList.put(key, value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results requested through a fragment carry high bits and are already routed to it above.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        // Every fragment, including nested children, gets each remaining result, so each fragment
        // must check requestCode itself.
        final FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            final List<Fragment> list = fm.getFragments();
            if (list != null && list.size() > 0) {
                for (final Fragment f : list) {
                    if (f != null) {
                        handleResult(f, requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    private void handleResult(Fragment f, int requestCode, int resultCode, Intent data) {
        // Masking to the low 16 bits leaves codes that passed the check above unchanged, e.g. 100
        // stays 100.
        f.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Recurses depth first, each parent before its children.
        List<Fragment> list = f.getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                if (fragment != null) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    public boolean isOnSaving() {
        return isOnSaving;
    }

    public boolean isActivityOnTop() {
        return isActivityOnTop;
    }
}
