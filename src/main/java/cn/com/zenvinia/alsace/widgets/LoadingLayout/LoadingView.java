/*
 * A centred loading indicator: after inflation it adds a child layout holding a shape view, an
 * indicator image and an optional prompt, then drives them with 500 ms property-animation sets.
 * animateOut moves the shape down while narrowing the indicator; animateIn brings it back up with
 * a rotation that depends on its shape while widening the indicator. The first animateOut is
 * posted through a runnable 200 ms after inflation, 50 ms after becoming visible or 200 ms after
 * reattaching; hiding and detaching stop a running set and drop any pending post. The animatorSet
 * field is shared state that keeps scheduleHide from posting while a set runs.
 */
package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

public class LoadingView extends FrameLayout {
    /**
     * Static, so all instances share it; each inflation overwrites it with 54 dp in pixels.
     */
    private static float slideDistance = 200;
    private String text;
    private int textAppearance;

    private AnimatorSet animatorSet = null;

    private Runnable hideRunnable = new HideLoadingRunnable(this);

    ShapeLoadingView shapeView;
    private ImageView indicationView;
    private TextView promptView;

    /**
     * Read when an animation set is built, so a change affects only the next set.
     */
    public float interpolatorFactor = 1.2f;

    public LoadingView(Context context) {
        // Reads no attributes, so text stays null and the prompt is hidden.
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

        // Indices follow the attribute order of the LoadingView styleable; -1 marks a text
        // appearance that was not set.
        text = a.getString(0);
        textAppearance = a.getResourceId(1, -1);

        a.recycle();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 54 dp at density 2.75 is
        // 148.5, giving 149.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With no root the inflated layout's own params are not applied; the centred WRAP_CONTENT
        // params below are used instead.
        View ll_container = LayoutInflater.from(getContext()).inflate(R.layout.load_view, null);

        slideDistance = dp2px(54);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        shapeView = (ShapeLoadingView) ll_container.findViewById(R.id.shapeLoadingView);
        indicationView = (ImageView) ll_container.findViewById(R.id.indication);
        promptView = (TextView) ll_container.findViewById(R.id.promptTV);

        if (textAppearance != -1) {
            promptView.setTextAppearance(getContext(), textAppearance);
        }

        // -- initialize loading view shape and other elements
        setLoadingText(text);
        addView(ll_container, lp);
        scheduleHide(200l);
    }

    private void scheduleHide(long delay) {
        // While a set runs, a visibility change or reattach does not restart the sequence.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        // Dropping an earlier post first leaves at most one hide pending.
        removeCallbacks(hideRunnable);

        if (delay > 0) postDelayed(hideRunnable, delay);
        else post(hideRunnable);
    }

    private void cancelHide() {
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }

            // Clearing the field lets the next scheduleHide post again.
            animatorSet = null;
        }

        removeCallbacks(hideRunnable);
    }

    /**
     * The shape animation runs only while the view is in a window: leaving it (a dismissed dialog,
     * a removed loading view) stops it, coming back starts it again after 200 ms as after inflation.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null shapeView means onFinishInflate never ran, so there is nothing to animate.
        if (shapeView != null && getVisibility() == View.VISIBLE) {
            scheduleHide(200l);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super so no running set or pending post outlives the view's time in the
        // window.
        cancelHide();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Any other visibility, invisible or gone, stops the animation instead.
            scheduleHide(50l);
        } else {
            cancelHide();
        }
    }

    public void setLoadingText(CharSequence text) {
        // Null or empty text hides the prompt as gone, so it takes no space; the prompt exists
        // only after onFinishInflate.
        if (TextUtils.isEmpty(text)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
        }
        promptView.setText(text);
    }

    public void animateIn() {
        // The shape starts slideDistance below its rest position and rises back to it; at density
        // 3 that is 162 px.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(shapeView, "translationY", slideDistance, 00);
        ObjectAnimator indMoveUp = ObjectAnimator.ofFloat(indicationView, "scaleX", .2f, 1f);

        ObjectAnimator rotateHide = null;

        // A rectangle turns back by 120 degrees; a circle or triangle turns forward by half a
        // turn.
        switch (shapeView.getShape()) {
            case SHAPE_RECT:
                rotateHide = ObjectAnimator.ofFloat(shapeView, "rotation", 0f, -120f);
                break;

            case SHAPE_CIRCLE:
                rotateHide = ObjectAnimator.ofFloat(shapeView, "rotation", 0f, 180f);
                break;

            case SHAPE_TRIANGLE:
                rotateHide = ObjectAnimator.ofFloat(shapeView, "rotation", 0f, 180f);
                break;
        }

        moveUp.setDuration(500);
        rotateHide.setDuration(500);

        moveUp.setInterpolator(new DecelerateInterpolator(interpolatorFactor));
        rotateHide.setInterpolator(new DecelerateInterpolator(interpolatorFactor));

        // Kept in animatorSet so scheduleHide can see it running and cancelHide can stop it.
        AnimatorSet hideSlide = animatorSet = new AnimatorSet();
        // The set's 500 ms is applied to every child, including the indicator scale, which sets no
        // duration of its own.
        hideSlide.setDuration(500);
        hideSlide.playTogether(moveUp, rotateHide, indMoveUp);

        hideSlide.addListener(new LoadingEndListener(this));
        hideSlide.start();
    }

    public void animateOut() {
        // A positive translationY moves the shape down from its rest position by slideDistance,
        // accelerating, with no rotation.
        ObjectAnimator shapeSlideUp = ObjectAnimator.ofFloat(shapeView, "translationY", 0f, slideDistance);
        ObjectAnimator indMoveDown = ObjectAnimator.ofFloat(indicationView, "scaleX", 1f, .2f);

        shapeSlideUp.setDuration(500);
        shapeSlideUp.setInterpolator(new AccelerateInterpolator(interpolatorFactor));

        AnimatorSet hideSlide = animatorSet = new AnimatorSet();
        hideSlide.setDuration(500);
        hideSlide.playTogether(shapeSlideUp, indMoveDown);

        hideSlide.addListener(new LoadingFinishListener(this));
        hideSlide.start();
    }
}
