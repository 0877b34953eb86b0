/*
 * Stand-in for the pull-to-refresh library's PullToRefreshSwipeListView (com.handmark.pulltorefresh
 * fork), which no registry serves: a PullToRefreshAdapterViewBase around a SwipeMenuListView.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.internal.EmptyViewMethodAccessor;

public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView lv = new InternalSwipeListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    class InternalSwipeListView extends SwipeMenuListView implements EmptyViewMethodAccessor {

        public InternalSwipeListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshSwipeListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
