/*
 * Binds each CloudRight.LineRight to a row with a title text and a state text, reusing rows
 * through a ViewHolder stored in the row's tag. The state text is colored with C10 when the audit
 * status is 3 and with C3 otherwise. Every bind attaches a fresh LineClickListener that receives
 * this adapter and the row's item. setCallback stores a TextCallback on the adapter.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudRight;

public class MapRightAdapter extends SuperBaseAdpter<CloudRight.LineRight> {
    private int selectedColor;
    private int normalColor;
    TextCallback callback;
    public MapRightAdapter(Context context) {
        super(context);
        // Both colors are resolved once here, so getView does not look them up for every row.
        this.selectedColor = context.getResources().getColor(R.color.C10);
        this.normalColor = context.getResources().getColor(R.color.C3);
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // saved in the tag; a reused row takes its holder back from the tag and skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_map_right_adapter, parent, false);
            holder.titleTv = (TextView) convertView.findViewById(R.id.id_item_title_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.id_item_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudRight.LineRight right = getItem(position);
        holder.titleTv.setText(right.getTitle());
        holder.stateTv.setText(right.getState());
        // Both branches set a color because a recycled row keeps the color it had for its previous
        // item; any status other than 3 falls back to the normal color.
        if (right.getAuditStatus() == 3) {
            holder.stateTv.setTextColor(selectedColor);
        } else {
            holder.stateTv.setTextColor(normalColor);
        }
        // The listener is replaced on every bind, so a recycled row never keeps pointing at the
        // item it showed before.
        convertView.setOnClickListener(new LineClickListener(this, right));
        return convertView;
    }

    class ViewHolder {
        TextView titleTv;
        TextView stateTv;
    }

    interface TextCallback {
        void onStateSelected(String status);
    }
}
