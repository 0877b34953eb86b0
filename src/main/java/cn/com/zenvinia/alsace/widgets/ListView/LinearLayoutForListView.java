/*
 * Stands in for a list inside a scrolling parent by adding one child per adapter item to a
 * vertical LinearLayout, so every row is measured and laid out at once, with no view reuse.
 * setAdapter stores the adapter and rebuilds the rows at once; populateViews can be called again
 * after the data changes to redo the rebuild from the adapter's current contents.
 */
package cn.com.zenvinia.alsace.widgets.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * <p>使用 LinearLayout 代替listview用于内嵌在scrollview 中,解决listview 仅仅显示一个item的问题
 */

public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;


    private View.OnClickListener onClickListener = null;

    /**
     * 构造方法
     */
    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * 自定义属性
     * @param context
     * @param attrs
     */
    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Readies the container before the first adapter: vertical rows, none shown yet.
     */
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Only the rows are cleared; the adapter is kept, so populateViews can rebuild them later.
        removeAllViews();
    }

    /**
     * 填充界面视图
     */
    public void populateViews(){
        // Reads the adapter, so this must follow setAdapter; a count of zero leaves the container
        // empty.
        int count = adapter.getCount();
        //防止数据变化重复叠加，所以每次都要清空
        removeAllViews();
        for (int index = 0; index < count; index++){
            //循环添加视图到容器
            View view = adapter.getView(index, null, null);
            // With no convertView the adapter has no row to reuse, so each pass gets new views;
            // the index keeps them in adapter order.
            addView(view, index);
        }
    }

    public BaseAdapter getAdpater() {
        return adapter;
    }

    /**
     * 设置适配器并填充视图
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter){
        // Setting an adapter, even the same one again, discards every existing row and rebuilds
        // them all.
        this.adapter = adapter;
        populateViews();
    }

    /**
     * 获取条目的点击事件
     *
     * @return
     */
    public View.OnClickListener getOnclickListner() {
        return onClickListener;
    }

    /**
     * 设置条目的点击事件
     * @param onClickListener
     */
    public void setOnclickLinstener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
