/*
 * Holds the image, background color and placement flags for a guide overlay, and turns the two
 * ratios into pixel offsets by multiplying them by the image's intrinsic size; a null image gives
 * offsets of 0.
 */
package cn.com.zenvinia.alsace.widgets.guide;

import android.graphics.drawable.Drawable;

/**
 * <h2>GuideConfig</h2>
 * 引导帖图参数配置类
 */
public class GuideConfig {

    /**
     * 相对于帖图原始宽度的倍数
     */
    private final float offsetXRatio;

    /**
     * 相对于帖图原始高度的倍数
     */
    private final float offsetYRatio;

    private final Drawable image;

    private final int backgroundColor;

    private boolean fullWindow;

    private boolean allowNegativeY = true;

    /**
     * Nothing in this class changes it from false, so GuideDialog clamps negative left margins to
     * 0.
     */
    private boolean allowNegativeX = false;

    public GuideConfig(Drawable image, float offsetXRatio,
                       float offsetYRatio, int backgroundColor, boolean allowNegativeY) {
        this.image = image;
        this.offsetXRatio = offsetXRatio;
        this.offsetYRatio = offsetYRatio;
        this.backgroundColor = backgroundColor;
        this.allowNegativeY = allowNegativeY;
    }

    public float getOffsetX() {
        // Example: an intrinsic width of 200 and a ratio of 0.5 give 100; an intrinsic width of -1
        // gives a negative offset.
        return image == null ? 0 : image.getIntrinsicWidth() * offsetXRatio;
    }

    public float getOffsetY() {
        return image == null ? 0 : image.getIntrinsicHeight() * offsetYRatio;
    }

    public Drawable getImage() {
        return image;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isFullWindow() {
        return fullWindow;
    }

    public boolean isAllowNegativeY() {
        return allowNegativeY;
    }

    public boolean isAllowNegativeX() {
        return allowNegativeX;
    }
}
