/*
 * Plugs a GestureListView subclass into the pull-to-refresh container as its refreshable view.
 * createRefreshableView builds the inner list. That list swallows exceptions from touch handling
 * and drawing, adds context to layout failures, and routes empty-view calls through the outer
 * container.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * 支持横滑手势的下拉刷新ListView容器。
 * 
 */
public class PullToRefreshGestureListView extends PullToRefreshAdapterViewBase {

	public PullToRefreshGestureListView(Context context) {
		super(context);
	}

	public PullToRefreshGestureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGestureListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	/**
	 * override for inner view.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast holds because createRefreshableView only ever returns a GestureRefreshListView.
		return ((GestureRefreshListView) getRefreshableView()).getContextMenuInfo();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	@SuppressLint("InlinedApi")
	protected final GestureRefreshListView createListView(Context context, AttributeSet attrs) {
		final GestureRefreshListView lv = new GestureRefreshListView(context, attrs);
		// Gives the inner list the standard Android list id.
		lv.setId(android.R.id.list);
		return lv;
	}

	class GestureRefreshListView extends GestureListView implements com.handmark.pulltorefresh.internal.EmptyViewMethodAccessor {
		
		public GestureRefreshListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * 忽略触摸处理中的异常
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			boolean ret = false;
			try {
				// If an exception is thrown, ret stays false, so the event counts as unhandled.
				ret = super.onTouchEvent(event);
			} catch (Exception e) {
			}
			return ret;
		}

		/**
		 * 忽略绘制中的异常
		 */
		@Override
		public void draw(Canvas canvas) {
			try {
				// An exception while drawing is dropped and the call returns normally.
				super.draw(canvas);
			} catch (Exception e) {
			}
		}

		/**
		 * override for PullToRefreshListView
		 */
		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		/**
		 * Public empty-view calls on the list are redirected to the outer container instead of
		 * being applied to the list.
		 */
		@Override
		public void setEmptyView(View v) {
			// 交给外层的下拉刷新容器处理空视图
			PullToRefreshGestureListView.this.setEmptyView(v);
		}

		/**
		 * Calls the ListView implementation directly, so this path does not redirect back to the
		 * container.
		 */
		@Override
		public void setEmptyViewInternal(View v) {
			// 直接设置ListView自身的空视图
			super.setEmptyView(v);
		}

		/**
		 * 布局异常时附带context和adapter信息重新抛出
		 */
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			try {
				super.onLayout(changed, l, t, r, b);
			} catch (IllegalStateException e) {
				// Keeps the original exception as the cause, while the message names the context
				// and adapter involved.
				IllegalStateException ise = new IllegalStateException("exception occurs when layout, context:" + getContext() + ", adapter:" + getAdapter());
				ise.initCause(e);
				throw ise;
			}
		}
	}
}
