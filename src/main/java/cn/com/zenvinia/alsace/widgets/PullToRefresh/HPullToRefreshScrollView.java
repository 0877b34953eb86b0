/*
 * Sets up a pull-to-refresh scroll view from the same styled attributes as the list variant, and
 * routes refresh completion through a minimum-wait check. finishRefresh completes at once only
 * when the network is connected and getWaitTime is negative. Otherwise it posts a
 * ScrollRefreshTask. The closeAll flag turns off showing the header views while pulling and
 * refreshing.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.handmark.pulltorefresh.PullToRefreshScrollView;
import com.handmark.pulltorefresh.internal.ScrollView2;

public class HPullToRefreshScrollView extends PullToRefreshScrollView {

    public HPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Reads the list's styleable at the same four positions. Unlike the list, it sets no
     * drawables, labels or text styles.
     */
    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs) {
        boolean showViewWhileRefreshing = false;
        boolean showViewWhilePull = false;
        boolean showBottomRefreshView = false;
        long minWaitTime = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HPullToRefreshListView);
            showViewWhileRefreshing = a.getBoolean(0, false);
            showViewWhilePull = a.getBoolean(1, false);
            minWaitTime = a.getInteger(2, 0);
            showBottomRefreshView = a.getBoolean(3, false);
            a.recycle();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ((ScrollView2) this.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        setPullAnimationEnabled(true);
        setPullDividerVisible(true);
        setShowViewWhilePull(showViewWhilePull);
        setShowViewWhileRefreshing(showViewWhileRefreshing);
        setShowBottomRefreshView(showBottomRefreshView);
        setMinWaitTime(minWaitTime);
        setReleaseDistance(getHeaderHeight(), Mode.BOTH);
    }

    @Override
    public void setRefreshComplete(boolean result) {
        finishRefresh(result, null);
    }

    /** The base class's completion, for the deferred ScrollRefreshTask. */
    final void completeRefreshNow(boolean result) {
        super.setRefreshComplete(result);
    }

    public void finishRefresh(boolean result, String message) {
        finishRefresh(result, true, message);
    }

    public void finishRefresh(boolean refreshResult, boolean loadResult, String message) {
        finishRefresh(refreshResult, loadResult, message, false);
    }

    public void finishRefresh(boolean refreshResult, boolean loadResult, String message, boolean closeAll) {
        long wait = getWaitTime();
        // Complete right away only when no minimum wait is pending; otherwise defer
        if (NetworkUtil.isNetworkConnected(getContext()) && wait < 0) {
            super.setRefreshComplete(refreshResult);
            // On the immediate path, closeAll takes effect right after completion. The deferred
            // path hands the flag to the task.
            if (closeAll) {
                setShowViewWhileRefreshing(false);
                setShowViewWhilePull(false);
            }
        } else {
            // A pending wait of 250 posts after 250 ms. With no wait but no network, the delay is
            // 100 ms.
            postDelayed(new ScrollRefreshTask(this, refreshResult, closeAll), wait < 0 ? 100 : wait);
        }
    }
}
