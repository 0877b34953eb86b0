/*
 * Adapts the TaskBean list for the duty screen. Each row is the item_mduty_adapter layout, reused
 * when a convert view exists, and a click on any row calls the listener set through setListener.
 * The row's data is never read, so every row behaves the same.
 */
package cn.com.zenvinia.alsace.module.duty.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.cases.model.TaskBean;
import cn.com.zenvinia.library.base.SuperBaseAdpter;

class DutyAdapter extends SuperBaseAdpter<TaskBean> {
    OnRegulationClickListener listener;

    DutyAdapter(Context context) {
        super(context);
    }

    public void setListener(OnRegulationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mduty_adapter, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new click listener is set on every bind, replacing the one from the view's previous
        // use.
        convertView.setOnClickListener(new DutyItemClickListener(this));
        return convertView;
    }

    class ViewHolder {

    }

    public interface OnRegulationClickListener {
        public void onRegulationClick();
    }
}
