/*
 * setMarker and setMarkerVisible store the marker state and invalidate only on a change, and
 * onDraw paints the image first and then, when both are set, the marker over it.
 */
package cn.com.zenvinia.alsace.widgets.imageviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image cell of the photo grid, filled by the image loader, that can draw a marker (the selection
 * number badge) over its top-right corner.
 */
public class AsyncMarkImageView extends ImageView {

    private Drawable marker;
    private boolean markerVisible;

    public AsyncMarkImageView(Context context) {
        super(context);
    }

    public AsyncMarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncMarkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarker(Drawable marker) {
        // Compares by reference, so passing the same drawable again skips the redraw.
        if (this.marker != marker) {
            this.marker = marker;
            invalidate();
        }
    }

    public void setMarkerVisible(boolean visible) {
        if (this.markerVisible != visible) {
            this.markerVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markerVisible && marker != null) {
            int w = marker.getIntrinsicWidth();
            int h = marker.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                // A marker with no intrinsic size becomes a square a quarter of the shorter side:
                // a 200x160 view gets 40x40.
                w = h = Math.min(getWidth(), getHeight()) / 4;
            }
            // Inset by padding so the marker sits inside the image area.
            int right = getWidth() - getPaddingRight();
            int top = getPaddingTop();
            marker.setBounds(right - w, top, right, top + h);
            marker.draw(canvas);
        }
    }
}
