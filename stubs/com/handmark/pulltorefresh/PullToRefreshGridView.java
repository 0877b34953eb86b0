/*
 * Stand-in for the pull-to-refresh library's PullToRefreshGridView (com.handmark.pulltorefresh
 * fork), which no registry serves: a PullToRefreshAdapterViewBase around a HeaderAndFootGridView.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.internal.HeaderAndFootGridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<HeaderAndFootGridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderAndFootGridView createRefreshableView(Context context, AttributeSet attrs) {
        HeaderAndFootGridView gv = new InternalGridView(context, attrs);
        gv.setId(android.R.id.list);
        return gv;
    }

    class InternalGridView extends HeaderAndFootGridView implements EmptyViewMethodAccessor {

        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
