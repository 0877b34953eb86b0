/*
 * Stand-in for the pull-to-refresh library's PullToRefreshScrollView (com.handmark.pulltorefresh
 * fork), which no registry serves: PullToRefreshBase around a ScrollView2.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.internal.ScrollView2;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView2> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView2 createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView2 scrollView = new ScrollView2(context, attrs);
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView2 scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return true;
        }
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
