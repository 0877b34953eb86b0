/*
 * Makes a TextView square: after TextView measures itself, onMeasure widens the shorter side to
 * match the longer one and keeps the difference, and draw shifts the canvas by half of it so the
 * text sits centred in the enlarged box.
 */
package cn.com.zenvinia.alsace.clustering.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** 正方形文本框 */
public class SquareTextView extends TextView {
    private int verticalOffset = 0;
    private int horizontalOffset = 0;

    public SquareTextView(final Context context) {
        super(context);
    }

    public SquareTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 这里主要计算 textview 宽 或 高 方向需要偏移多少像素，
     * 使交叉长边内的字母刚好能是长边的中心
     **/
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int l = Math.max(measuredWidth, measuredHeight);
        if (measuredWidth > measuredHeight) {
            // Width 100 and height 60 give verticalOffset 40, a 100 by 100 view and a 20-pixel
            // shift down in draw; equal sides reach the else branch with both offsets 0.
            verticalOffset = measuredWidth - measuredHeight;
            horizontalOffset = 0;
        } else {
            verticalOffset = 0;
            horizontalOffset = measuredHeight - measuredWidth;
        }
        setMeasuredDimension(l, l);
    }

    @Override
    public void draw(final Canvas canvas) {
        // The halving is integer division, so an odd gap of 41 shifts by 20.
        canvas.translate(horizontalOffset / 2, verticalOffset / 2);
        super.draw(canvas);
    }

}
