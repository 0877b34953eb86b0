/*
 * A ListView that can recognise a mostly horizontal swipe and report it through GestureCallback
 * instead of scrolling vertically. On ACTION_DOWN the callback arms the gesture. Both
 * onInterceptTouchEvent and onTouchEvent then test each move against the same distance and angle
 * rule. Once dragging is set, moves are intercepted and sent to onGestureMove until UP or CANCEL
 * clears it. The view tracks its own scroll state so a swipe cannot start during a scroll, and
 * passes scroll events on to any listener set from outside.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 支持横滑手势的ListView
 * 
 */
public class GestureListView extends ListView implements
		AbsListView.OnScrollListener {
	/** 监听滚动状态的对象 */
	private AbsListView.OnScrollListener scrollListener;
	
	/** 监听横滑手势的回调 */
	private GestureCallback callback;
	
	/**
	 * Last state seen by onScrollStateChanged; 0 is idle, the only state in which a swipe may
	 * start.
	 */
	private int scrollState = 0;

	// 横滑手势标记
	private boolean gestureArmed;
	
	/** 是否正在处理横滑手势，如果是手势触发后，不会再执行点击事件 */
	private boolean dragging = false;
	
	/** 手指是否按下 */
	private boolean touchDown = false;
	
	/** 是否启用横滑手势 */
	private boolean gestureEnabled = true;

	/** 手指按下位置 */
	private float downX, downY;

	/** 决定是否触发滑动的阈值 */
	private int touchSlop;

	public GestureListView(Context context) {
		this(context, null);
	}

	public GestureListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();

		// Registers itself through the superclass, so the override below can store an outside
		// listener without replacing this one.
		super.setOnScrollListener(this);
	}
	
	public void setSelectChangedListener(GestureCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		long beginTime = System.currentTimeMillis();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		long endTime = System.currentTimeMillis();
		Log.i("listView", "onMeasure:" + (endTime - beginTime));
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}
	
	/**
	 * 判断是否触发横滑手势，触发后拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!gestureEnabled) {
			return super.onInterceptTouchEvent(ev);
		}

		int s = ev.getAction();
		// 如果正在处理横滑手势，直接拦截事件
		if ((s == MotionEvent.ACTION_MOVE) && dragging) {
			return true;
		}
		
		float x = ev.getX();
		float y = ev.getY();
		switch (s & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			if (callback != null) {
				// The callback decides whether this touch may become a swipe; with no callback the
				// previous value stays.
				gestureArmed = callback.onGestureDown(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			touchDown = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (gestureArmed) {
				float absX = Math.abs(x - downX);
				float absY = Math.abs(y - downY);
				// Example with touchSlop 8: a move of 30 right and 10 down passes (30 > 27.4, 30 >
				// 16, 10 < 16), but 12 down fails because 32.88 exceeds 30.
				if (absX > absY * 2.74f && absX > (touchSlop * 2) && absY < (touchSlop * 2)
						&& scrollState == 0) {
					dragging = true;
					downX = x;
					downY = y;
				}
			}
			break;
		}

		// 判断成功触发横滑手势的条件： 在moving时触发，gestureArmed为true, 且滚动方向有效（x轴方向大于y轴2.74倍）,当前没有在滚动状态
		return dragging || super.onInterceptTouchEvent(ev);
	}

	/**
	 * 触发横滑手势后，在手指滑动时回调
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			if (!gestureEnabled || !gestureArmed) {
				return super.onTouchEvent(ev);
			}

			int s = ev.getAction();
			float x = ev.getX();
			float y = ev.getY();
			switch (s & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// 每次都要更新按下位置,否则滑动阈值就不对了.
				downX = x;
				downY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				touchDown = false;
				if (callback != null) {
					// Called on every UP or CANCEL of an armed touch, even if no swipe ever
					// started.
					callback.onGestureEnd();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && scrollState == 0) {
					float absX = Math.abs(x - downX);
					float absY = Math.abs(y - downY);
					if (absX > absY * 2.74f && absX > (touchSlop * 2) && absY < (touchSlop * 2)) {
						dragging = true;
						downX = x;
						downY = y;
					}
				}
				if (dragging && callback != null) {
					callback.onGestureMove(ev);
				}
				break;
			}

			return dragging || super.onTouchEvent(ev);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Stores the state before forwarding it, so the swipe checks above see the current value.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}
	
	public interface GestureCallback {
		boolean onGestureDown(MotionEvent e);
		void onGestureMove(MotionEvent e);
		void onGestureEnd();
	}
}
