/*
 * Base activity that sets up the shared title bar, shows empty-list placeholders, dialogs, toasts
 * and an image preview, and adds swipe-to-go-back. Unless a subclass turns swipe-back off,
 * onCreate wraps the window content in a SlidingPaneLayout2, and sliding that pane fully open
 * finishes the activity. Business results, loading requests and toasts that arrive on background
 * threads are wrapped in small Runnable classes and posted with runOnUiThread, so dialog and view
 * changes happen on the UI thread. The loading and confirm dialogs are each created once, reused
 * while they exist, and set back to null after dismissal.
 */
package cn.com.zenvinia.alsace.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.LocalGallery.ui.PhotoPreviewFragment;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.widgets.LoadingLayout.ActivityLoadingView;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.NoDataEmptyView;
import cn.com.zenvinia.alsace.widgets.SlidingPaneLayout2;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;
import cn.com.zenvinia.alsace.widgets.dialog.WaitingDialog;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.base.HCFBaseActivity;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.Logger;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用的基类事件
 * 1、动态Margin
 * 2、没有数据提示
 * 3、顶部标题栏
 */
public abstract class AppBaseActivity extends HCFBaseActivity implements SlidingPaneLayout2.PanelSlideListener, BusinessCallback {

    /**
     * Read once when the class initializes, through DbProvider's context, so that context must
     * exist before AppBaseActivity is first used; showEmptyView also uses emptyTextInfo as the
     * marker for the default message.
     */
    private static final String emptyTextTitle = DbProvider.getContext().getResources().getString(R.string.app_empty_text_title);
    private static final String emptyTextInfo = DbProvider.getContext().getResources().getString(R.string.app_empty_text_info);
    /**
     * Swipe-back container, null unless initSwipeBack ran, which is why every use checks it.
     */
    private SlidingPaneLayout2 slidingPaneLayout;
    /**
     * Single loading dialog, reused while non-null and reset to null by dismissLoadingDialog.
     */
    private WaitingDialog loadingDialog;
    private ConfirmDialog confirmDialog;
    private ActivityLoadingView loadingView;

    /**
     * Package-level bridges that let DismissLoadingTask and ShowLoadingTask call the private
     * dialog methods when they run on the UI thread.
     */
    static void accessDismissLoadingDialog(AppBaseActivity activity) {
        activity.dismissLoadingDialog();
    }

    static void accessShowLoadingDialog(AppBaseActivity activity, String message) {
        activity.openLoadingDialog(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.isSwipeBackEnabled()) {
            initSwipeBack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Image requests resume when the activity starts; onStop pauses them again before calling
        // super.
        Glide.with(this).resumeRequests();
    }

    @Override
    protected void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to Glide as well.
        Glide.with(this).onLowMemory();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView overload ends by sizing the toolbar, so the padding is applied
        // right after each layout is set.
        applyStatusBarPadding();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyStatusBarPadding();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyStatusBarPadding();
    }

    /**
     * 根据Android 版本动态设置顶部Padding
     */
    protected int applyStatusBarPadding() {
        // 判断Android 版本>=4.4(19)，动态设置顶部Padding
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the toolbar grows by the status bar height and is padded down by the
            // same amount, so its 50dp bar sits below the status bar. Example: with a 72px status
            // bar at density 3, the height becomes 150 + 72 = 222px, the top padding is 72px, and
            // 72 is returned. With no toolbar view, or below API 19, nothing changes and 0 is
            // returned.
            View content = findViewById(R.id.id_layout_global_toolbar);
            if (content != null) {
                int mTopMargin = DisplayUtil.getStatusBarHeight(getBaseContext());
                content.getLayoutParams().height = DisplayUtil.dpToPx(50.0F) + mTopMargin;
                content.setPadding(0, mTopMargin, 0, 0);

                return mTopMargin;
            }
            return 0;
        }

        return 0;
    }

    /**
     * 顶部标题
     */
    public View setTitleText(String subject) {
        // The view is returned even when it is null or not a TextView; only a TextView gets the
        // text and is made visible.
        View title = findViewById(R.id.id_global_title_bar_title_textview);
        if (title != null && title instanceof TextView) {
            ((TextView) title).setText(subject);
            title.setVisibility(View.VISIBLE);
        }
        return title;
    }

    protected View showBackButton(View.OnClickListener mOnBackClickListener) {
        // The back area is shown whether or not a listener is given; a null listener leaves any
        // earlier click listener in place.
        View title = findViewById(R.id.id_global_title_bar_left_layout);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            if (mOnBackClickListener != null)
                title.setOnClickListener(mOnBackClickListener);
        }
        return title;
    }

    protected View showRightRichButton(String next, int resId, View.OnClickListener mOnNextClickListener) {
        View title = findViewById(R.id.id_global_title_bar_right_rich_text_layout);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            // The resId drawable goes to the left of the text; the 5dp gap is set only when there
            // is text.
            TextView context_next_tv = (TextView) findViewById(R.id.id_global_title_bar_right_rich_tv);
            context_next_tv.setText(next);
            context_next_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
            if (!TextUtils.isEmpty(next))
                context_next_tv.setCompoundDrawablePadding(DisplayUtil.dpToPx(5.0F));
            if (mOnNextClickListener != null) {
                title.setOnClickListener(mOnNextClickListener);
            }
        }
        return title;
    }

    protected TextView showRightTextButton(String next, View.OnClickListener mOnNextClickListener) {
        TextView title = (TextView) findViewById(R.id.id_global_title_bar_right_textview);
        if (title != null) {
            title.setText(next);
            // Visibility and the click listener go on the surrounding layout, so the whole area is
            // clickable, while the text view itself is returned.
            findViewById(R.id.id_global_title_bar_right_textview_layout).setVisibility(View.VISIBLE);
            if (mOnNextClickListener != null)
                findViewById(R.id.id_global_title_bar_right_textview_layout).setOnClickListener(mOnNextClickListener);
        }

        return title;
    }

    @Override
    public void onBusinessResult(final ResponseInfo response) {
        // 已经销毁
        if (isFinishing()) {
            return;
        }

        // 如果是子线程调用
        if (!this.isMainThread()) {
            // Results from other threads are posted as an AppBaseResultTask; the isFinishing check
            // above is made only at call time.
            runOnUiThread(new AppBaseResultTask(this, response));
        } else {

            this.handleResult2(response);
        }
    }

    /**
     * No-op hook for subclasses; onBusinessResult makes sure it runs on the UI thread.
     */
    protected void handleResult2(ResponseInfo response) {

    }

    /**
     * Passing emptyTextInfo here is what makes the no-data icon a retry button; no action button
     * is shown.
     */
    protected void showNoData(HPullToRefreshListView listView) {
        this.showEmptyView(listView, R.mipmap.icon_no_data_yoyo, emptyTextTitle, emptyTextInfo, null, null);
    }

    protected void showEmptyView(HPullToRefreshListView listView, int placeHolderIcon, String emptyTitle, String emptyInfo, String actionText, View.OnClickListener listener) {
        if (listView == null) {
            return;
        }

        // If the list has no empty view, it is still enabled but nothing else is set.
        listView.setNoDataEmptyViewEnabled(true);
        NoDataEmptyView mNoDataEmptyView = listView.getNoDataEmptyView();
        if (mNoDataEmptyView != null) {
            // A placeHolderIcon of -1 keeps the current background.
            if (placeHolderIcon != -1) {
                mNoDataEmptyView.setNoDataEmptyBackground(placeHolderIcon);
            }
            // Only the exact default info text attaches the retry listener; any other message
            // leaves an earlier icon listener as it was.
            if (!TextUtils.isEmpty(emptyInfo) && emptyInfo.equals(emptyTextInfo)) {
                mNoDataEmptyView.setNoDataIconClickListener(new NoDataRetryListener(this, listView));
            }
            mNoDataEmptyView.setMessages(emptyTitle, emptyInfo);
            mNoDataEmptyView.setButton(actionText, listener);
            listView.setRefreshComplete(true);
        }
    }

    /**
     * Preview on screen, or null; being non-null is what makes showImageGallery close instead of
     * open and lets the back key close it.
     */
    protected PhotoPreviewFragment galleryFragment;

    public void showImageGallery(int adjacentIndex, int currentIndex, List<LocalImageInfo> photoList) {

        // Acts as a toggle: with a preview already shown, the arguments are ignored and it is
        // closed. A new preview is added over android.R.id.content with a scale-in animation, and
        // swipe-back sliding is turned off while it is shown.
        if (galleryFragment == null) {
            galleryFragment = new PhotoPreviewFragment();
            galleryFragment.setCurrentPosition(currentIndex);
            galleryFragment.setImages(photoList, adjacentIndex);
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.qz_comm_scale_in, 0);
            ft.add(android.R.id.content, galleryFragment);
            ft.commit();
            if (slidingPaneLayout != null)
                slidingPaneLayout.setSlideEnable(false);
        } else {

            this.hideImageGallery();
        }
    }

    public boolean hideImageGallery() {

        // Returns false when no preview exists; onBackPressed relies on this to know whether the
        // press was used.
        if (galleryFragment != null) {

            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(0, R.anim.qz_comm_scale_out);
            ft.remove(galleryFragment);
            ft.commit();
            galleryFragment = null;

            if (slidingPaneLayout != null) {

                slidingPaneLayout.setSlideEnable(true);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // While finishing, back does nothing; an open preview takes the press before normal back
        // handling.
        if (isFinishing()) return;

        if (this.hideImageGallery()) return;

        super.onBackPressed();
    }

    /**
     * Index 0 of the pane holds a ghost view with the shadow and background, index 1 the decor's
     * original first child, which holds the content frame.
     */
    private void initSwipeBack() {

        slidingPaneLayout = new SlidingPaneLayout2(this);

        try {
            // Sets SlidingPaneLayout2's declared field f to 0 by reflection; if that fails the
            // stack trace is printed and the pane keeps its own value.
            Field mOverhangSize = SlidingPaneLayout2.class.getDeclaredField("f");
            mOverhangSize.setAccessible(true);
            mOverhangSize.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置SlidePane布局监听
        slidingPaneLayout.setPanelSlideListener(this);
        // A fade color of 0 is fully transparent.
        slidingPaneLayout.setSliderFadeColor(0);

        // 左侧的透明视图
        View leftView = View.inflate(this, R.layout.layout_activity_ghost, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftView.setLayoutParams(lp);
        slidingPaneLayout.addView(leftView, 0);

        // 阴影与背景视图
        slidingPaneLayout.setShadowView(leftView.findViewById(R.id.id_ghost_layout_shadow));
        slidingPaneLayout.setBgView(leftView.findViewById(R.id.id_ghost_layout_bg));

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The white background keeps the ghost view hidden until the content slides aside.
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The child has to leave the decor before the pane can take it, since a view can have only
        // one parent.
        decor.removeView(decorChild);
        decor.addView(slidingPaneLayout);

        // 设置SlidePane的内容页
        slidingPaneLayout.addView(decorChild, 1);
    }

    /**
     * Subclasses return false to skip initSwipeBack.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Each call adds a new loading view and keeps only the latest in loadingView; hideLoadingView
     * removes that one and leaves the field set.
     */
    protected void showLoadingView() {
        final FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        loadingView = new ActivityLoadingView(this);
        content.addView(loadingView);
    }

    protected void hideLoadingView() {
        final FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        if (loadingView != null)
            content.removeView(loadingView);
    }

    /**
     * Callable from any thread: from a background thread the request is posted as a
     * ShowLoadingTask.
     */
    public void showLoading(final String message) {
        // 如果是子线程
        if (!isMainThread()) {
            runOnUiThread(new ShowLoadingTask(this, message));
        } else {
            openLoadingDialog(message);
        }
    }

    /**
     * Shows the message to the user as a short toast (skipped while this activity is not on top),
     * e.g. a failed input check or the server's answer. It opens no dialog; showLoading does that.
     */
    public void showLoadingDialog(String message) {
        showToast(message);
    }

    /**
     * The first call builds the dialog; later calls replace its message and show it again if it
     * was hidden.
     */
    private void openLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(this, message);
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(message);
            if (loadingDialog.isShowing()) {

            } else {
                loadingDialog.show();
            }
        }
    }

    /**
     * 销毁加载框
     */
    protected void hideLoading() {
        if (!this.isMainThread()) {
            // 在UI线程处理
            runOnUiThread(new DismissLoadingTask(this));
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * 销毁一个显示中的加载框
     */
    private void dismissLoadingDialog() {
        // Clearing the field makes the next openLoadingDialog build a new dialog; if dismiss
        // throws, the exception is logged at debug level and the field keeps the old dialog.
        try {
            // 销毁一个显示中的加载框
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.logDebug("AppBaseActivity", e.getMessage());
        }
    }

    /**
     * 加载框是否显示中
     */
    protected boolean isLoadingShowing() {
        boolean isShowing = false;
        if (loadingDialog != null) {
            isShowing = loadingDialog.isShowing();
        }
        return isShowing;
    }

    protected void showConfirmDialog(String title, String contentText, ConfirmDialog.ConfirmListener listener) {
        // Button texts default to 取消 and 确认.
        showConfirmDialog(title, contentText, "取消", "确认", listener);
    }

    protected void showConfirmDialog(String title, String contentText, String cancelText, String confirmText, ConfirmDialog.ConfirmListener listener) {
        // Back-key cancel defaults to true.
        showConfirmDialog(title, contentText, cancelText, confirmText, listener, true);
    }

    public void showConfirmDialog(String title, String contentText, String cancelText, String confirmText, ConfirmDialog.ConfirmListener listener, boolean isBackCancel) {

        // An existing dialog is rebound with every new argument and shown only if hidden.
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog.create(this, title, contentText, cancelText, confirmText, listener, isBackCancel);
            confirmDialog.show();
        } else {
            confirmDialog.bind(title, contentText, cancelText, confirmText, listener, isBackCancel);
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    public void dismissConfirmDialog() {
        try {
            // As with the loading dialog, the field is cleared only when dismiss succeeds.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        } catch (Exception e) {
            Logger.logDebug("AppBaseActivity", e.getMessage());
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {
        // Runs when the swipe-back pane is slid fully open: the activity finishes with no enter
        // animation and slides out to the right.
        finish();
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * 显示Toast
     */
    public void showToast(final CharSequence message) {
        // Toasts are dropped while this activity is not on top; from other threads they go out as
        // a ToastTask.
        if (!isActivityOnTop()) {
            return;
        }

        if (isMainThread()) {
            ToastUtils.showShort(getApplicationContext(), message);
        } else {
            runOnUiThread(new ToastTask(this, message));
        }
    }
}
