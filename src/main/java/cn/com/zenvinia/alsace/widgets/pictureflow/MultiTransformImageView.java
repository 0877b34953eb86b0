package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Picture page of the image viewer: the picture is fitted into the view (after its rotation), and
 * touches handled by ImageTouchHandler zoom it, move it and fling it; horizontal drags past the
 * picture's edges move the ViewPager that holds the page.
 */
public class MultiTransformImageView extends TransformImageView {

    /**
     * Edges of the picture that lie on or inside the view's matching edge, as moveBy reports them.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 3.0f;

    /**
     * Rotation and fit into the view.
     */
    private Matrix baseMatrix = new Matrix();

    /**
     * Zoom and movement on top of the fitted picture.
     */
    private Matrix userMatrix = new Matrix();

    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];

    /**
     * Rotation in degrees, a multiple of what rotate was given.
     */
    private float rotation;

    private ViewPager viewPager;
    private ImageTouchHandler touchHandler;
    private boolean transformEnabled;
    private ZoomAnimator zoomAnimator;

    public MultiTransformImageView(Context context) {
        this(context, null);
    }

    public MultiTransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        touchHandler = new ImageTouchHandler(context);
        updateBaseMatrix();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnGestureListener(ImageTouchHandler.GestureListener listener) {
        touchHandler.setGestureListener(listener);
    }

    public void setOnDoubleTapListener(ImageTouchHandler.TapListener listener) {
        touchHandler.setTapListener(listener);
    }

    public void setIsLongpressEnabled(boolean enabled) {
        touchHandler.setLongPressEnabled(enabled);
    }

    /**
     * With transforms on, touches go to the gesture handler (zoom, move, page drag, taps).
     */
    public void setTransformEnabled(boolean enabled) {
        transformEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (transformEnabled) {
            return touchHandler.onTouchEvent(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The constructor of ImageView may set a drawable before this class's fields exist.
        if (userMatrix != null) {
            userMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    public float getMinZoom() {
        return MIN_ZOOM;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zoom over the fitted picture: 1 shows it fitted, 2 twice as large.
     */
    public float getZoomScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms to the scale, keeping the point (view coordinates) in place as far as the picture's
     * edges allow.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (getDrawable() == null || scale <= 0f) {
            return;
        }
        float factor = scale / getZoomScale();
        userMatrix.postScale(factor, factor, centerX - getPaddingLeft(), centerY - getPaddingTop());
        keepInside();
        applyMatrix();
    }

    /**
     * Zooms to the scale over the given milliseconds, eased by the interpolator.
     */
    public void animateZoomTo(float scale, float centerX, float centerY, long duration) {
        if (zoomAnimator != null) {
            removeCallbacks(zoomAnimator);
        }
        zoomAnimator = new ZoomAnimator(getZoomScale(), scale, centerX, centerY, duration);
        post(zoomAnimator);
    }

    /**
     * Moves the picture by the distance as far as its edges allow and returns the EDGE_ flags of
     * the edges that then lie on or inside the view's edges.
     */
    public int moveBy(float dx, float dy) {
        RectF rect = getTransformRect();
        if (rect == null) {
            return EDGE_LEFT | EDGE_RIGHT | EDGE_TOP | EDGE_BOTTOM;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float moveX = dx;
        float moveY = dy;
        if (rect.width() <= right - left) {
            moveX = 0f;
        } else if (rect.left + dx > left) {
            moveX = left - rect.left;
        } else if (rect.right + dx < right) {
            moveX = right - rect.right;
        }
        if (rect.height() <= bottom - top) {
            moveY = 0f;
        } else if (rect.top + dy > top) {
            moveY = top - rect.top;
        } else if (rect.bottom + dy < bottom) {
            moveY = bottom - rect.bottom;
        }
        userMatrix.postTranslate(moveX, moveY);
        applyMatrix();

        rect = getTransformRect();
        int edges = 0;
        if (rect.left >= left - 0.5f) {
            edges |= EDGE_LEFT;
        }
        if (rect.right <= right + 0.5f) {
            edges |= EDGE_RIGHT;
        }
        if (rect.top >= top - 0.5f) {
            edges |= EDGE_TOP;
        }
        if (rect.bottom <= bottom + 0.5f) {
            edges |= EDGE_BOTTOM;
        }
        return edges;
    }

    /**
     * Where the picture is drawn, in view coordinates; null without a picture of its own size.
     */
    public RectF getTransformRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /**
     * Turns the picture by the degrees (clockwise) and fits it again at zoom 1.
     */
    public void rotate(float degrees) {
        rotation = (rotation + degrees) % 360f;
        userMatrix.reset();
        updateBaseMatrix();
    }

    /**
     * Back to the unturned picture fitted at zoom 1.
     */
    public void resetTransform() {
        if (zoomAnimator != null) {
            removeCallbacks(zoomAnimator);
            zoomAnimator = null;
        }
        rotation = 0f;
        userMatrix.reset();
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            baseMatrix.setTranslate(-width / 2f, -height / 2f);
            baseMatrix.postRotate(rotation);
            RectF rotated = new RectF(0, 0, width, height);
            baseMatrix.mapRect(rotated);
            float scale = Math.min(viewWidth / rotated.width(), viewHeight / rotated.height());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Centres the picture on each axis where it is smaller than the view, and otherwise closes any
     * gap between its edges and the view's.
     */
    private void keepInside() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        RectF rect = getTransformRect();
        if (rect == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float dx = 0f;
        float dy = 0f;
        if (rect.width() <= right - left) {
            dx = left + (right - left - rect.width()) / 2f - rect.left;
        } else if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.height() <= bottom - top) {
            dy = top + (bottom - top - rect.height()) / 2f - rect.top;
        } else if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        userMatrix.postTranslate(dx, dy);
    }

    private class ZoomAnimator implements Runnable {
        private final long startTime = System.currentTimeMillis();
        private final float fromScale;
        private final float toScale;
        private final float centerX;
        private final float centerY;
        private final long duration;

        ZoomAnimator(float fromScale, float toScale, float centerX, float centerY, long duration) {
            this.fromScale = fromScale;
            this.toScale = toScale;
            this.centerX = centerX;
            this.centerY = centerY;
            this.duration = duration;
        }

        @Override
        public void run() {
            float t = duration <= 0 ? 1f : (System.currentTimeMillis() - startTime) / (float) duration;
            t = Math.max(0f, Math.min(1f, t));
            float scale = fromScale + (toScale - fromScale) * interpolator.getInterpolation(t);
            zoomTo(scale, centerX, centerY);
            if (t < 1f) {
                post(this);
            }
        }
    }
}
