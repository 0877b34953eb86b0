/*
 * Lets the grid measure at the full height of all its rows by replacing the parent's height spec
 * with an AT_MOST spec large enough never to limit it.
 */
package cn.com.zenvinia.alsace.widgets.GridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

//        计算自定义的gridview的高度
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // Shifting by two keeps the size within the 30 bits a MeasureSpec leaves for it; the top
        // two bits hold the mode.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
