/*
 * Base fragment giving subclasses the same result delivery, empty-list placeholder and feedback
 * helpers as AppBaseActivity. Business results are dropped once the fragment is no longer alive,
 * and results arriving off the main thread are posted through NetworkState as a
 * FragmentResultTask, which checks isAlive again before calling handleResult. Loading requests
 * reach the host only when it is an AppBaseActivity, and toasts appear only while the fragment is
 * visible to the user.
 */
package cn.com.zenvinia.alsace.base;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.NoDataEmptyView;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.base.HCFBaseActivity;
import cn.com.zenvinia.library.base.HCFBaseFragment;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.NetworkState;

public class AppBaseFragment extends HCFBaseFragment implements BusinessCallback {

    protected static final String emptyTextTitle = DbProvider.getContext().getResources().getString(R.string.app_empty_text_title);
    protected static final String emptyTextInfo = DbProvider.getContext().getResources().getString(R.string.app_empty_text_info);

    /**
     * True only on the thread that runs the main looper.
     */
    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void onBusinessResult(final ResponseInfo response) {
        // 如果当前Fragment需要已经销毁
        if (!this.isAlive()) {
            return;
        }

        if (!this.isMainThread()) {
            NetworkState.runOnMainThread(new FragmentResultTask(this, response));
        } else {
            this.handleResult(response);
        }
    }

    /**
     * No-op hook for subclasses, run on the main thread.
     */
    protected void handleResult(ResponseInfo response) {

    }

    protected void showNoData(HPullToRefreshListView listView) {
        this.showEmptyView(listView, R.mipmap.icon_no_data_yoyo, emptyTextTitle, emptyTextInfo, null, null);
    }

    protected void showEmptyView(HPullToRefreshListView listView, int placeHolderIcon, String emptyTitle, String emptyInfo, String actionText, View.OnClickListener listener) {
        if (listView == null) {
            return;
        }

        listView.setNoDataEmptyViewEnabled(true);
        NoDataEmptyView mNoDataEmptyView = listView.getNoDataEmptyView();
        if (mNoDataEmptyView != null) {
            if (placeHolderIcon != -1) {
                mNoDataEmptyView.setNoDataEmptyBackground(placeHolderIcon);
            }
            // As in AppBaseActivity, only the default info text attaches a FragmentRetryListener,
            // and -1 keeps the current background.
            if (!TextUtils.isEmpty(emptyInfo) && emptyInfo.equals(emptyTextInfo)) {
                mNoDataEmptyView.setNoDataIconClickListener(new FragmentRetryListener(this, listView));
            }
            mNoDataEmptyView.setMessages(emptyTitle, emptyInfo);
            mNoDataEmptyView.setButton(actionText, listener);
            listView.setRefreshComplete(true);
        }
    }

    /**
     * 显示加载Loading
     */
    protected void showLoading(String message) {
        // Does nothing when there is no host activity or it is not an AppBaseActivity.
        if (this.getActivity() != null && this.getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) this.getActivity()).showLoading(message);
        }
    }

    /**
     * 隐藏加载Loading
     */
    protected void hideLoading() {
        if (this.getActivity() != null && this.getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) this.getActivity()).hideLoading();
        }
    }

    /**
     * 显示Toast
     */
    protected void showToast(final CharSequence message) {

        // 仅在可见时显示Toast
        if (this.getUserVisibleHint()) {
            // Uses the activity as context and skips the toast while it is finishing.
            Activity activity = this.getActivity();
            if (activity != null && !activity.isFinishing()) {

                ToastUtils.showShort(activity, message);
            }
        }
    }

}
