/*
 * A ListView whose height is capped, by default at half the screen height read when the view is
 * created; setListViewHeight changes the cap. onMeasure replaces the parent's height spec with an
 * AT_MOST spec, so short content keeps its natural height and longer content scrolls within the
 * cap.
 */
package cn.com.zenvinia.alsace.widgets.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.com.zenvinia.alsace.utils.DisplayUtil;

public class MaxHeightListView extends ListView {

    private int maxHeight = DisplayUtil.getScreenHeight() / 2;


    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取高度
     * @return
     */
    public int getListViewHeight() {
        return  this.maxHeight ;
    }

    /**
     * 设置高度
     * @param height
     */
    public void setListViewHeight(int height){
        // Takes effect on the next measure pass, as nothing here requests a layout; -1 or less
        // removes the cap.
        this.maxHeight = height;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最大高度大于 -1 时，限制列表高度不超过最大高度
        super.onMeasure(widthMeasureSpec,
                maxHeight > -1 ?
                        MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST)
                        : heightMeasureSpec
        );
    }
}
