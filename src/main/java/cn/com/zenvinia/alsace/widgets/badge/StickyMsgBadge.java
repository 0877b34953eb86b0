/*
 * The constructor installs a touch listener on the badge, and that listener drives the whole drag.
 * ACTION_DOWN records the raw start point. The first move beyond the touch slop calls
 * attachDragView, which adds a copy to the window's decor view at the badge's spot, and later
 * moves shift that copy by the finger's offset. ACTION_UP or ACTION_CANCEL calls detachDragView
 * and then picks the dismiss or show action. dragView, the down point and dragging carry state
 * from one event to the next.
 */
package cn.com.zenvinia.alsace.widgets.badge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.utils.DisplayUtil;

/**
 * 可拖拽消除的消息角标
 * Makes a badge view draggable: on touch a copy (inflated from the given layout, showing the
 * badge's text) is laid over the window and follows the finger while the badge itself is hidden.
 * Released further than 80 dp from where it started, the badge is dismissed (dismiss action);
 * released nearer, it snaps back (show action). The start action runs when a touch begins.
 */
public class StickyMsgBadge implements View.OnTouchListener {

    private static final float DISMISS_DISTANCE_DP = 80.0F;

    private final Activity activity;
    private final View target;
    private final int layoutRes;
    /**
     * Moves shorter than this, in pixels, never create a drag copy, so a plain tap ends with the
     * show action.
     */
    private final int touchSlop;
    private Runnable showAction;
    private Runnable dismissAction;
    private Runnable startAction;

    private View dragView;
    private float downRawX;
    private float downRawY;
    /**
     * The badge's offset from the decor view's top-left corner; drag translations are added to it.
     */
    private int startX;
    private int startY;
    private boolean dragging;

    public StickyMsgBadge(Activity activity, View target, int layoutRes) {
        this.activity = activity;
        this.target = target;
        this.layoutRes = layoutRes;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        target.setOnTouchListener(this);
    }

    public void setOnShowAction(Runnable showAction) {
        this.showAction = showAction;
    }

    public void setOnDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    public void setOnStartAction(Runnable startAction) {
        this.startAction = startAction;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (target.getVisibility() != View.VISIBLE) {
                    // Returning false here lets a hidden badge's touches go to other views.
                    return false;
                }
                if (target.getParent() != null) {
                    // Stops scrolling parents from taking over the move events once the drag
                    // starts.
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragging = false;
                run(startAction);
                // Claiming ACTION_DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 24 px, a move of (18, 18) has length about 25.5 and starts the
                // drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    attachDragView();
                    target.setVisibility(View.INVISIBLE);
                }
                if (dragView != null) {
                    dragView.setTranslationX(startX + dx);
                    dragView.setTranslationY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                double distance = Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY);
                detachDragView();
                // A cancel, or a release before the drag started, always snaps back; if 80 dp
                // comes to 160 px, a release 170 px from the down point dismisses and one 150 px
                // away snaps back.
                if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && distance > DisplayUtil.dpToPx(DISMISS_DISTANCE_DP)) {
                    // The badge stays INVISIBLE on this branch; only the show branch makes it
                    // visible again.
                    run(dismissAction);
                } else {
                    target.setVisibility(View.VISIBLE);
                    run(showAction);
                }
                dragging = false;
                return true;
        }
        return false;
    }

    private void attachDragView() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        dragView = LayoutInflater.from(activity).inflate(layoutRes, decor, false);
        if (dragView instanceof TextView && target instanceof TextView) {
            ((TextView) dragView).setText(((TextView) target).getText());
        }
        int[] targetLocation = new int[2];
        int[] decorLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        decor.getLocationInWindow(decorLocation);
        // Subtracting the decor's own window position turns the badge's window position into a
        // translation inside the decor.
        startX = targetLocation[0] - decorLocation[0];
        startY = targetLocation[1] - decorLocation[1];
        // The copy gets the badge's current pixel size.
        decor.addView(dragView, new FrameLayout.LayoutParams(target.getWidth(), target.getHeight()));
        dragView.setTranslationX(startX);
        dragView.setTranslationY(startY);
    }

    private void detachDragView() {
        if (dragView != null) {
            ViewGroup parent = (ViewGroup) dragView.getParent();
            if (parent != null) {
                parent.removeView(dragView);
            }
            dragView = null;
        }
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
