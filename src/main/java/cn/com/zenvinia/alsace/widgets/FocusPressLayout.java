/*
 * A FrameLayout whose pressed, selected and enabled looks depend on an integer mode read from its
 * styled attributes. initAttributes picks pressed and normal backgrounds for each mode and, for
 * modes 3 and 4, creates an overlay child. setPressed and setSelected then swap backgrounds,
 * recolour a tagged TextView or change alpha, according to the mode. A down event marks the view
 * pressed. The GestureDetector callbacks turn a single tap into a click and a long press into a
 * long click.
 */
package cn.com.zenvinia.alsace.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;

public class FocusPressLayout extends FrameLayout implements GestureDetector.OnGestureListener {
    /**
     * Static, so all instances share one tag, which each constructor reloads from the same string
     * resource.
     */
    private static String textViewTag;
    /**
     * Package-private so FocusPreDrawListener can size and add it. It is created only in modes 3
     * and 4 and stays null otherwise.
     */
    View overlayView;
    /**
     * Holds a resource id, not a colour value. Both backgrounds start as this id, and the mode may
     * replace them.
     */
    private int transparentColor = R.color.transparent;
    /**
     * Read from index 0 of the FocusPressLayout styleable and 0 when the attribute is absent. Only
     * values 1 to 7 change behaviour.
     */
    private int mode = 0;
    private int normalBackground = transparentColor;
    private int pressedBackground = transparentColor;

    public FocusPressLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public FocusPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public FocusPressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Skipped in layout previews, so mode stays 0 there and no backgrounds or overlay are set
        // up.
        if (!isInEditMode()) {
            textViewTag = context.getString(R.string.app_focus_press_layout_p3_text_view_tag);
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.FocusPressLayout, defStyle, 0);
                mode = a.getInteger(0, 0);
                if (mode == 1) {
                    pressedBackground = R.color.C9;
                } else if (mode == 2) {
                    pressedBackground = R.drawable.shape_p1_radius_bg;
                    normalBackground = R.drawable.shape_p1_round_bg;
                    setBackgroundResource(normalBackground);
                } else if (mode == 3) {
                    pressedBackground = R.color.P2;
                    overlayView = new View(context);
                    // Mode 3 waits for the pre-draw pass so the overlay gets the measured size.
                    // Mode 4 adds the overlay at once with default layout params.
                    getViewTreeObserver().addOnPreDrawListener(new FocusPreDrawListener(this));
                } else if (mode == 4) {
                    pressedBackground = R.drawable.shape_p2_radius_bg;
                    overlayView = new View(context);
                    this.addView(overlayView);
                    setBackgroundResource(R.drawable.shape_p2_round_bg);
                } else if (mode == 5) {
                    pressedBackground = R.color.C1;
                } else if (mode == 6) {
                    pressedBackground = R.drawable.shape_p3_radius_bg;
                    normalBackground = R.drawable.shape_round_c1_bg;
                    setBackgroundResource(normalBackground);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Only mode 7 dims with clickability, while setEnabled below dims in every mode.
        if (mode == 7) {
            if (clickable) {
                setAlpha(1.0f);
            } else {
                setAlpha(0.5f);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }

    public void setBgChange(boolean left) {
        if (mode == 7) {
            setBackgroundResource(left ? R.drawable.transparent : R.drawable.C5);
        } else {
            setBackgroundResource(left ? R.drawable.shape_p2_round_bg : R.drawable.shape_c5_radius_bg);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            int action = event.getActionMasked();
            // Only ACTION_DOWN sets pressed here. Clearing it on up or cancel is left to
            // super.onTouchEvent.
            if (action != MotionEvent.ACTION_CANCEL && event.getActionMasked() != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_DOWN) {
                    setPressed(true);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A disabled view keeps its current background and alpha, though super still stores the
        // pressed flag.
        if (!isEnabled()) {
            return;
        }
        if (mode == 1 || mode == 2) {
            // In modes 1 and 2, a selected view keeps the pressed background after the finger
            // lifts.
            if (pressed || isSelected()) {
                setBackgroundResource(pressedBackground);
            } else {
                setBackgroundResource(normalBackground);
            }
        } else if (mode == 3 || mode == 4) {
            if (pressed) {
                // bringToFront keeps the overlay above children added after it. On release it goes
                // back to the transparent id, since modes 3 and 4 never change normalBackground.
                overlayView.bringToFront();
                overlayView.setBackgroundResource(pressedBackground);
            } else {
                overlayView.setBackgroundResource(normalBackground);
            }
        } else if (mode == 5 || mode == 6) {
            // Without a TextView carrying the shared tag, modes 5 and 6 change nothing, not even
            // the background.
            View view = findViewWithTag(textViewTag);
            if (view != null && view instanceof TextView) {
                if (pressed) {
                    setBackgroundResource(pressedBackground);
                    ((TextView) view).setTextColor(DbProvider.getContext().getResources().getColor(R.color.C7));
                } else {
                    setBackgroundResource(normalBackground);
                    ((TextView) view).setTextColor(DbProvider.getContext().getResources().getColor(R.color.C1));
                }
            }
        } else if (mode == 7) {
            if (pressed) {
                setAlpha(0.5f);
            } else {
                setAlpha(1.0f);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection changes the background in every mode and ignores the enabled state. Mode 4
        // restores its round drawable because its normalBackground is still the transparent id.
        if (selected) {
            setBackgroundResource(pressedBackground);
        } else {
            setBackgroundResource(mode == 4 ? R.drawable.shape_p2_round_bg : normalBackground);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        performClick();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
