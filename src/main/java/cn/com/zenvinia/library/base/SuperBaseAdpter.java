package cn.com.zenvinia.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 * Holds its own copy of the rows, so lists handed in (protobuf lists are read-only) can be
 * appended to later. Subclasses only write getView, inflating rows with {@link #inflater}.
 */
public abstract class SuperBaseAdpter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    private final List<T> datas = new ArrayList<T>();

    public SuperBaseAdpter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 替换数据并刷新; null clears the list.
     */
    public void setData(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void appendDatas(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
