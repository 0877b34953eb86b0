package cn.com.zenvinia.alsace.widgets.LinearLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.com.zenvinia.library.util.DeviceCompat;

import java.lang.ref.WeakReference;

/**
 * <p>普通输入法获取高度的计算方式，直接通过root 的view 计算高度差
 */
public class KeyboardHeightWatcher {

    private KeyboardVisibilityCallback callback;
    private int lastVisibleHeight;
    View contentView;
    WeakReference<Activity> activityRef;
    private FrameLayout.LayoutParams contentLayoutParams;

    //软键盘弹出或者收起的全局对象变化的监听
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);


    /**
     * 为活动界面创建软键盘高度监听
     * @param activity 活动对象
     * @return KeyboardHeightWatcher
     */
    public static KeyboardHeightWatcher attach(Activity activity) {
        return new KeyboardHeightWatcher(activity);
    }

    /**
     * 构造器，在内容视图上注册全局布局监听
     * @param activity 活动对象
     */
    public KeyboardHeightWatcher(Activity activity) {
        // A weak reference, so this watcher does not keep the activity alive. Once the activity is
        // collected, the layout listener unregisters itself.
        activityRef = new WeakReference<>(activity);
        // get plain old view
        FrameLayout contentArea = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content frame must already hold a child, so setContentView has to run before attach.
        // Otherwise this is null and the next line fails.
        contentView = contentArea.getChildAt(0);

        // add global layout listener
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // get root content layout params for future update
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    /**
     * 设置软键盘弹起、收起状态的回调
     * @param callback  软件盘弹起、收起状态的回调接口
     */
    public void setCallback(KeyboardVisibilityCallback callback) {
        this.callback = callback;
    }

    /**
     * 键盘状态改变的监听事件
     */
    final void checkKeyboardState(Activity activity) {
        // get current visible height of your application's content area
        int visibleHeight = getVisibleHeight();

        // if visible height is equal to last reported visible height,
        // then do not report visibility change
         //如果可见的高度相同，则不执行操作
        if (visibleHeight == lastVisibleHeight) {
            // lastVisibleHeight starts at 0, so the first global layout always goes on to report a
            // state.
            return;
        }
        // 根视图高度，下面对部分手机的 adjustResize 做兼容
        int rootViewHeight1= contentView.getRootView().getHeight();

        // This is -1 if the reflection lookup fails, which adds 1 to heightDiff below.
        int statusBarHeight = getStatusBarHeight(activity);

        // 计算出可见的高度和根view的高度差
        int heightDiff = rootViewHeight1 - visibleHeight - statusBarHeight;
        // heightDiff is taken before this reduction, so only the threshold and the resulting
        // heights use the reduced root height. Example: root 1920, visible 1100, status bar 60
        // gives diff 760, which is more than 480, so the content height becomes 1160.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            rootViewHeight1-=statusBarHeight;
        }
        // 根据我们的约定，软键盘出现的范围可以估计，高度的差异如果小于界面的4分之一大小估计为键盘刚才消失
        if (heightDiff > (rootViewHeight1 / 4)) {
            // if keyboard is visible
            // --we need root View for its height
            contentLayoutParams.height = rootViewHeight1 - heightDiff;
            // When DeviceCompat reports this model, the status bar height is taken off the content
            // height a second time.
            if (DeviceCompat.getInstance().getSch959Model()) {
                contentLayoutParams.height -= statusBarHeight;
            }
            // callback is used without a null check, so setCallback must be called before the
            // first layout.
            callback.onKeyboardShown();//监听回调，键盘弹出
        } else {
            // if keyboard is invisible
            contentLayoutParams.height = rootViewHeight1;
            callback.onKeyboardHidden();//监听回调，键盘隐藏
        }
        // apply all changes to view
        contentView.requestLayout();
        // save last visible height
        lastVisibleHeight = visibleHeight;
    }

    /**
     * 获取窗口可见区域的高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 获取状态栏高度，失败时返回 -1
     */
    public static int getStatusBarHeight(Context context) {
        // -1 marks failure. Callers subtract it, so a failure shifts their result by one pixel.
        int result = -1;
        try {
            // Reads a hidden framework dimension by reflection. Any exception, such as a missing
            // class or field, is caught and logged, and -1 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int height = Integer.parseInt(c.getField("status_bar_height")
                    .get(o).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 软键盘弹起、收起状态的回调接口
     */
    public interface KeyboardVisibilityCallback {
        /**
         * 软键盘弹出时调用
         */
        void onKeyboardShown();

        /**
         * 软键盘收起时调用
         */
        void onKeyboardHidden();

    }
}
