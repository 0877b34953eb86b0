package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * ImageView of the picture flow that can turn its picture in 3D about the vertical axis, as a
 * page of the flow seen from aside. ScrollAnimator eases the turn with the interpolator.
 */
public class TransformImageView extends ImageView {

    /**
     * Easing of animated transforms.
     */
    Interpolator interpolator = new QuinticEaseOutInterpolator();

    private final Camera camera = new Camera();
    private final Matrix flowMatrix = new Matrix();

    /**
     * Turn about the vertical axis in degrees.
     */
    private float flowRotation;

    /**
     * Distance in pixels the picture is pushed away from the viewer.
     */
    private float flowDepth;

    /**
     * Horizontal field of view of the camera in degrees; 0 keeps the default camera distance.
     */
    private float flowViewAngle;

    public TransformImageView(Context context) {
        super(context);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the turn (degrees about the vertical axis), the depth (pixels away from the viewer)
     * and the camera's field of view (degrees), and redraws.
     */
    void updateTransform(float rotation, float depth, float cameraViewAngle) {
        flowRotation = rotation;
        flowDepth = depth;
        flowViewAngle = cameraViewAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (flowRotation == 0f && flowDepth == 0f) {
            super.onDraw(canvas);
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        camera.save();
        if (flowViewAngle > 0f && flowViewAngle < 180f) {
            // The camera sits where the view's half width fills half the field of view; its
            // location is measured in inches of 72 pixels.
            double distance = centerX / Math.tan(Math.toRadians(flowViewAngle / 2f));
            camera.setLocation(0f, 0f, (float) (-distance / 72d));
        } else {
            // Camera's documented default location is 8 inches in front of the view.
            camera.setLocation(0f, 0f, -8f);
        }
        camera.translate(0f, 0f, flowDepth);
        camera.rotateY(flowRotation);
        camera.getMatrix(flowMatrix);
        camera.restore();
        flowMatrix.preTranslate(-centerX, -centerY);
        flowMatrix.postTranslate(centerX, centerY);
        int saveCount = canvas.save();
        canvas.concat(flowMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
