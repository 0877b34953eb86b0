/*
 * Interprets touch events for a MultiTransformImageView that sits in a view pager, choosing
 * between tap, double tap, long press, image drag, pinch zoom and handing horizontal drags to the
 * pager. onTouchEvent is a state machine whose fields (touchMode, lastX/lastY, tap flags) carry
 * over between events, so it relies on the usual down, move, up order. Delayed handler messages
 * confirm a single tap after the double-tap timeout and fire long presses; each down re-arms them,
 * and up or cancel removes them. On release after an image drag, tracked velocity goes to fling,
 * which drives a Scroller and posts FlingRunnable to move the view frame by frame.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.com.zenvinia.library.monitor.MonitorHandler;

public class ImageTouchHandler {

	/**
	 * A long press fires at downTime + tapTimeout + longPressTimeout; a single tap is confirmed
	 * only after doubleTapTimeout passes with no second down.
	 */
	private static final int longPressTimeout = ViewConfiguration
			.getLongPressTimeout();
	private static final int tapTimeout = ViewConfiguration.getTapTimeout();

	private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

	/**
	 * Copies from MotionEvent.obtain, recycled when replaced; isDoubleTap compares them with the
	 * next down.
	 */
	private MotionEvent downEvent, lastUpEvent;

	private boolean isTouching;

	/**
	 * Squared slops let distance checks skip the square root.
	 */
	private int touchSlopSquare;
	private int doubleTapSlopSquare;

	private boolean longPressed;

	private boolean mayBeTap;
	private boolean doubleTapped, doubleTapArmed;

	private VelocityTracker velocityTracker;
	Runnable flingRunnable;
	private Scroller scroller;

	/**
	 * Hold the previous pointer position while touching (raw screen X during a page drag) and the
	 * previous scroller offset during a fling.
	 */
	private float lastX, lastY;
	/**
	 * Captured when the second finger goes down; later zoom is currentSpan / startSpan *
	 * startZoom.
	 */
	private float startSpan, startZoom;

	private int touchSlop;
	private int minFlingVelocity, maxFlingVelocity;

	private PointF pinchCenter = new PointF();

	/**
	 * Compared with a squared distance, so 400 cancels double tap after about 20 pixels of
	 * movement.
	 */
	private int doubleTapCancelDistance = 400;

	private GestureListener gestureListener;
	private TapListener tapListener;
	private FlingListener flingListener;

	MessageHandler handler;

	/**
	 * Chosen on the first move past touch slop or on a second pointer, reset to NONE on up or
	 * cancel.
	 */
	int touchMode = TOUCH_MODE_NONE;

	public static final int TOUCH_MODE_NONE = 0;
	public static final int TOUCH_MODE_DRAG_IMAGE = 1;
	public static final int TOUCH_MODE_PINCH_IMAGE = 2;
	public static final int TOUCH_MODE_DRAG_PAGE = 3;

	boolean longPressEnabled;
	boolean doubleTapZoomEnabled = true;

	public ImageTouchHandler(Context context) {
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		scroller = new Scroller(context);
		handler = new MessageHandler();
		int doubleTapSlop = config.getScaledDoubleTapSlop();
		touchSlopSquare = touchSlop * touchSlop;
		doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
	}

	/**
	 * A tap message confirms a single tap only if the finger is already up, and reports the stored
	 * down event.
	 */
	private class MessageHandler extends MonitorHandler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_LONG_PRESS:
				onLongPressTimeout();
				break;
			case MESSAGE_TAP:
				if (tapListener != null && !isTouching) {
					tapListener.onSingleTapConfirmed(downEvent);
				}
				break;
			default:
				throw new RuntimeException("Unknown message " + msg); //never
			}
		}
	}

	public void setGestureListener(GestureListener listener) {
		this.gestureListener = listener;
	}

	public void setTapListener(TapListener listener) {
		this.tapListener = listener;
	}

	public void setFlingListener(FlingListener listener) {
		this.flingListener = listener;
	}

	public void setLongPressEnabled(boolean enabled) {
		this.longPressEnabled = enabled;
	}

	public void setDoubleTapZoomEnabled(boolean enabled) {
		this.doubleTapZoomEnabled = enabled;
	}

	/**
	 * Needs at least two pointers; callers check the pointer count first.
	 */
	private float getPointerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void computeMidpoint(PointF point, MotionEvent event) {
		if (event.getPointerCount() == 1) {
			point.set(event.getX(), event.getY());
		} else {
			point.set((event.getX(1) + event.getX(0)) / 2,
					(event.getY(1) + event.getY(0)) / 2);
		}
	}

	/**
	 * A fling whose horizontal speed exceeds the minimum while the vertical speed stays below it
	 * is dropped and leaves the image still.
	 */
	public void fling(MultiTransformImageView view, int velocityX,
			int velocityY) {
		if (Math.abs(velocityX) > minFlingVelocity
				&& Math.abs(velocityY) < minFlingVelocity) {
			return;
		}
		RectF rect = view.getTransformRect();
		if (rect == null) {
			return;
		}

		// The scroller starts at 0,0 and may travel only as far as the image overflows the view.
		// For example, a 1500-wide image in a 1000-wide view with velocityX > 0 gives X a range of
		// 0 to 500.
		int currW = (int) Math.max(0, rect.width() - view.getWidth());
		int currH = (int) Math.max(0, rect.height() - view.getHeight());

		int minX, maxX, minY, maxY;
		if (velocityX > 0) {
			minX = 0;
			maxX = currW;
		} else {
			minX = -currW;
			maxX = 0;
		}
		if (velocityY > 0) {
			minY = 0;
			maxY = currH;
		} else {
			minY = -currH;
			maxY = 0;
		}

		// Created once and bound to the view of the first fling; later flings reuse it.
		if (flingRunnable == null) {
			flingRunnable = new FlingRunnable(view);
		}

		// Scroller offsets start at 0, and FlingRunnable computes each step against lastX/lastY.
		lastX = 0;
		lastY = 0;
		scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
		view.post(flingRunnable);
		if (flingListener != null) {
			flingListener.onFlingStart();
		}
	}
	
	class FlingRunnable implements Runnable {
		MultiTransformImageView view;
		
		public FlingRunnable(MultiTransformImageView view) {
			this.view = view;
		}
		
		@Override
		public void run() {
			// Each frame moves the view by the change since the previous offset, then reposts
			// itself until the scroller finishes and onFlingEnd runs.
			if (scroller.computeScrollOffset()) {
				
				int currX = scroller.getCurrX();
				int currY = scroller.getCurrY();
				
				float dx = currX - lastX;
				float dy = currY - lastY;
				lastX = currX;
				lastY = currY;
				
				view.moveBy(dx, dy);
					
				view.post(this);
			} else if (flingListener != null) {
				flingListener.onFlingEnd();
			}
		}
	};


	/**
	 * Removing the pending frame means onFlingEnd is not called for a stopped fling.
	 */
	public void stopFling(MultiTransformImageView view) {
		scroller.forceFinished(true);
		if (flingRunnable != null) {
			view.removeCallbacks(flingRunnable);
		}
	}

	/**
	 * Obtained on the first event and recycled on up or cancel, so each gesture starts with fresh
	 * velocity data.
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@SuppressLint("InlinedApi")
	public boolean onTouchEvent(MultiTransformImageView view, MotionEvent event) {
		trackVelocity(event);
		
		// Masking strips the pointer index bits so POINTER_DOWN and POINTER_UP match their
		// constants.
		int action = Build.VERSION.SDK_INT >= 5 ? event.getAction() & MotionEvent.ACTION_MASK
				: event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A down while the pager is dragging is refused; otherwise any pager scroll is
			// stopped.
			if(view.getViewPager().isDragging()){
				return false;
			}
			view.getViewPager().stopScrolling();
			if (tapListener != null) {
				// A pending tap message means the previous tap is less than doubleTapTimeout old.
				// It is removed either way: a matching second down sets doubleTapped, and any
				// other down schedules a fresh confirmation.
				boolean hasTapMsg = handler.hasMessages(MESSAGE_TAP);
				if (hasTapMsg) {
					handler.removeMessages(MESSAGE_TAP);
				}

				if (downEvent != null && lastUpEvent != null && hasTapMsg
						&& isDoubleTap(downEvent, lastUpEvent, event)) {
					// If user quickly click twice, it means double click
					doubleTapped = true;
				} else {
					// Delay single tap, it can also be click twice
					handler.sendEmptyMessageDelayed(MESSAGE_TAP, doubleTapTimeout);
				}
			}
			if(downEvent != null){
				downEvent.recycle();
			}
			downEvent = MotionEvent.obtain(event);
			mayBeTap = true;
			doubleTapArmed = true;
			isTouching = true;
			longPressed = false;
			
			if (longPressEnabled) {
				handler.removeMessages(MESSAGE_LONG_PRESS);
				// Down time is on the uptime clock, the same clock sendEmptyMessageAtTime uses.
				handler.sendEmptyMessageAtTime(MESSAGE_LONG_PRESS, downEvent.getDownTime()
					+ tapTimeout + longPressTimeout);
			}
			
			
			if (gestureListener != null) {
				gestureListener.onDown(event);
			}
			
			lastX = event.getX();
			lastY = event.getY();
			// A new touch halts any running fling.
			stopFling(view);
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (view.getViewPager().isDragging()) {
				return false;
			}
			// Pinch starts only with exactly two pointers and a drawable; a third pointer leaves
			// the mode unchanged.
			if (event.getPointerCount() == 2 && view.getDrawable() != null) {
				touchMode = TOUCH_MODE_PINCH_IMAGE;
				startSpan = getPointerSpacing(event);
				startZoom = view.getZoomScale();
				computeMidpoint(pinchCenter, event);
				return true;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// After a long press, moves are ignored until the finger lifts.
			if (longPressed) {
				return false;
			}
			float currX = event.getX();
			float currY = event.getY();
			float dx = currX - lastX;
			float dy = currY - lastY;
			float dx_abs = Math.abs(dx);
			float dy_abs = Math.abs(dy);
			// Squared distance from the last recorded point, e.g. dx 3 and dy 4 give 25.
			int dist = (int) (dx_abs * dx_abs + dy_abs * dy_abs);
			if (mayBeTap) {
				// Leaving the slop cancels tap and long press, and resets the reference point so a
				// drag starts here.
				if (dist > touchSlopSquare) {
					lastX = currX;
					lastY = currY;
					mayBeTap = false;
					handler.removeMessages(MESSAGE_TAP);
					handler.removeMessages(MESSAGE_LONG_PRESS);
				}
				if (dist > doubleTapCancelDistance) {
					doubleTapArmed = false;
				}
			}
			if (touchMode == TOUCH_MODE_NONE && dist > touchSlopSquare) {

				// A page drag is chosen when there is no transform rect, or when the image is no
				// wider than the view and the move is mostly horizontal. Otherwise the image is
				// dragged if a drawable exists.
				if (view.getTransformRect() == null
						|| (view.getTransformRect() != null && view
								.getTransformRect().width() <= view.getWidth() && dx_abs > dy_abs)) {
					touchMode = TOUCH_MODE_DRAG_PAGE;
					// Page drags measure in raw screen coordinates.
					lastX = event.getRawX();
					view.getViewPager().startDrag();
				}
				else if (view.getDrawable() != null) {
					touchMode = TOUCH_MODE_DRAG_IMAGE;
				}
					
			}
			switch (touchMode) {
			case TOUCH_MODE_DRAG_IMAGE:
				
				lastX = currX;
				lastY = currY;

				// moveBy reports which edges the image hit. A horizontal move beyond touchSlop
				// that pushes against the matching edge (dx > 0 at the left edge, dx < 0 at the
				// right) hands the gesture to the pager.
				int edges = view.moveBy(dx, dy);
				if (dx_abs > touchSlop && dx_abs > dy_abs) {
					if (dx > 0 && (MultiTransformImageView.EDGE_LEFT & edges) != 0 || dx < 0
							&& (MultiTransformImageView.EDGE_RIGHT & edges) != 0) {
						touchMode = TOUCH_MODE_DRAG_PAGE;
	
						lastX = event.getRawX();
						view.getViewPager().startDrag();
						break;
					}
				}

				break;
			case TOUCH_MODE_DRAG_PAGE:
				float movedX = event.getRawX() - lastX;
				lastX = event.getRawX();
				
				if(!view.getViewPager().isDragging()){
					view.getViewPager().startDrag();
				}
				
				view.getViewPager().dragBy(movedX);

				break;
			case TOUCH_MODE_PINCH_IMAGE:
				// Zoom scales with finger spacing about the center fixed at pinch start, e.g.
				// doubling the spacing doubles startZoom.
				if (event.getPointerCount() == 2) {
					float spacing = getPointerSpacing(event);
					view.zoomTo(spacing / startSpan * startZoom, pinchCenter.x,
							pinchCenter.y);
				}
				break;
			default:
				break;
			}
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			// The count still includes the lifting pointer, so 2 means the pinch is ending. A zoom
			// outside the limits animates back to the nearest limit about the view center in 200
			// ms.
			if (event.getPointerCount() == 2 && touchMode == TOUCH_MODE_PINCH_IMAGE) {
				if (view.getZoomScale() < view.getMinZoom()) {
					view.animateZoomTo(view.getMinZoom(), view.getWidth() / 2,
							view.getHeight() / 2, 200);
				} else if (view.getZoomScale() > view.getMaxZoom()) {
					view.animateZoomTo(view.getMaxZoom(), view.getWidth() / 2,
							view.getHeight() / 2, 200);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			// The movement since the last move finishes the pager drag.
			if(view.getViewPager().isDragging()){
				float movedX = event.getRawX() - lastX;
				view.getViewPager().endDrag(movedX);
			}
			if (gestureListener != null) {
				gestureListener.onUp(event);
			}
			isTouching = false;
			// Copied now but stored only after the branches, which still need the previous up.
			MotionEvent lastUpEventCache = MotionEvent.obtain(event);
			// doubleTapped is set only when tapListener is non-null, so the call below has a
			// listener.
			if (doubleTapped) {
				// consider zoom in and out when double tapped

				if (doubleTapZoomEnabled && view.getDrawable() != null) {
					float tagetScale;
					// Any zoom other than exactly 1 returns to 1, and 1 zooms to 2.
					if (view.getZoomScale() > 1.0f || view.getZoomScale() < 1.0f) {
						tagetScale = 1.0f;
					} else {
						tagetScale = 2.0f;
					}
					view.animateZoomTo(tagetScale, view.getWidth() / 2,
							view.getHeight() / 2, 200);
				}
				tapListener.onDoubleTap(event);
			} else if (longPressed) {
				// Long press already handled, drop the pending single tap
				handler.removeMessages(MESSAGE_TAP);
				longPressed = false;
			} else if(mayBeTap){
				if (gestureListener != null) {
					gestureListener.onSingleTapUp(event);
				}
			}else if (touchMode == TOUCH_MODE_DRAG_IMAGE) {
				// Velocity is in pixels per second, capped at maxFlingVelocity; only image drags
				// fling.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

				fling(view, (int) velocityTracker.getXVelocity(),
						(int) velocityTracker.getYVelocity());
			}
			if (lastUpEvent != null) {
				lastUpEvent.recycle();
			}
			lastUpEvent = lastUpEventCache;
			doubleTapped = false;
			handler.removeMessages(1);
			handler.removeMessages(MESSAGE_LONG_PRESS);
			// Clears per-gesture state for the next down.
			touchMode = TOUCH_MODE_NONE;
			releaseVelocityTracker();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Ends a pager drag just as up does, then clears pending messages and flags.
			if(view.getViewPager().isDragging()){
				float movedX = event.getRawX() - lastX;
				view.getViewPager().endDrag(movedX);
			}
			cancelGesture();
			return false;
		}
		return false;
	}

	private void cancelGesture() {
		handler.removeMessages(1);
		handler.removeMessages(MESSAGE_LONG_PRESS);
		handler.removeMessages(MESSAGE_TAP);
		doubleTapped = false;
		touchMode = TOUCH_MODE_NONE;
		isTouching = false;
		mayBeTap = false;
		doubleTapArmed = false;
		if (longPressed) {
			longPressed = false;
		}
		releaseVelocityTracker();
	}

	// Checks whether the second down completes a double tap
	private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
			MotionEvent secondDown) {
		// Fails if the first tap moved too far, if more than doubleTapTimeout passed between the
		// first up and the second down, or if the two downs lie beyond the double-tap slop.
		if (!doubleTapArmed) {
			return false;
		}
		final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
		if (deltaTime > doubleTapTimeout) {
			return false;
		}
		int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
		int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
		return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare);
	}

	private static final int MESSAGE_TAP = 3;
	private static final int MESSAGE_LONG_PRESS = 2;

	/**
	 * Sets longPressed so later moves are ignored and up skips tap and fling handling.
	 */
	private void onLongPressTimeout() {
		handler.removeMessages(MESSAGE_TAP);
		longPressed  = true;
		if (gestureListener != null) {
			gestureListener.onLongPress(downEvent);
		}
	}
	
	/**
	 * Return values are ignored by this class.
	 */
	public interface GestureListener {
		boolean onSingleTapUp(MotionEvent event);
		
		boolean onLongPress(MotionEvent event);
		
		boolean onDown(MotionEvent event);
		
		boolean onUp(MotionEvent event);
	}
	
	public interface TapListener {
		boolean onSingleTapConfirmed(MotionEvent event);
		
		boolean onDoubleTap(MotionEvent event);
	}
	
	public interface FlingListener {
		void onFlingStart();
		
		void onFlingEnd();
	}
	
}
