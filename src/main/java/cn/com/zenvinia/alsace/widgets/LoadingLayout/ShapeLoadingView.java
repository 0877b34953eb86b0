/*
 * Keeps one current Shape and draws only that shape, filling the whole view. The triangle has its
 * apex at the top middle and its base along the bottom edge, the rectangle covers the view, and
 * the circle is centred with a radius of half the shorter side. changeShape moves to the next
 * shape and calls invalidate, so onDraw runs again with the new one. The view has no onMeasure of
 * its own, so its size comes from its layout parameters.
 */
package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zenvinia.alsace.R;

/**
 * The shape that jumps in {@link LoadingView}: a triangle, a square or a circle, each in its own
 * colour. changeShape moves on to the next one (triangle, square, circle, then triangle again).
 */
public class ShapeLoadingView extends View {

    public enum Shape {
        SHAPE_TRIANGLE, SHAPE_RECT, SHAPE_CIRCLE
    }

    private Shape shape = Shape.SHAPE_TRIANGLE;
    /**
     * Anti-aliasing smooths the triangle's slanted edges and the circle's outline.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ShapeLoadingView(Context context) {
        super(context);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Shape getShape() {
        return shape;
    }

    public void changeShape() {
        switch (shape) {
            case SHAPE_TRIANGLE:
                shape = Shape.SHAPE_RECT;
                break;
            case SHAPE_RECT:
                shape = Shape.SHAPE_CIRCLE;
                break;
            case SHAPE_CIRCLE:
                shape = Shape.SHAPE_TRIANGLE;
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        switch (shape) {
            case SHAPE_TRIANGLE:
                paint.setColor(getResources().getColor(R.color.C1));
                // The path is reused across draws, so it is reset first; without the reset, each
                // frame would add one more triangle to it.
                path.reset();
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case SHAPE_RECT:
                paint.setColor(getResources().getColor(R.color.C9));
                canvas.drawRect(0, 0, w, h, paint);
                break;
            case SHAPE_CIRCLE:
                paint.setColor(getResources().getColor(R.color.C12));
                // For example, a 40 by 30 view gets a circle of radius 15 centred at (20, 15).
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
                break;
        }
    }
}
