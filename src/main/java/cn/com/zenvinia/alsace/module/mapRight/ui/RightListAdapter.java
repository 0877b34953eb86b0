/*
 * List adapter for LineRight rows, each showing a title, input type and either a review time or a
 * state. The rows are bound through a cached ViewHolder. showState chooses the third field: state
 * text colored by audit status, or the review time. Each bound row gets a LineItemClickListener
 * that reports the row's relation code and type value to itemClickListener.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudRight;

/**
 * CloudRight.LineRight 列表适配器
 */
public class RightListAdapter extends SuperBaseAdpter<CloudRight.LineRight> {

    /**
     * Receives the tapped row's relation code and type value.
     */
    interface OnItemClickListener {
        void onItemClick(String id, int type);
    }
    /**
     * Package-visible so LineItemClickListener can call it; it must be set before any row is
     * tapped.
     */
    OnItemClickListener itemClickListener;
    private int highlightColor;
    private int normalColor;
    /**
     * false shows review time, true shows state with status coloring; set it before the data so
     * rows bind in the right mode.
     */
    private boolean showState = false;

    public RightListAdapter(Context mCtx) {
        super(mCtx);
        // Both colors are resolved once here rather than on every bind.
        highlightColor = mCtx.getResources().getColor(R.color.C10);
        normalColor = mCtx.getResources().getColor(R.color.C3);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the layout and cache their text views in a tagged holder; recycled rows
        // reuse the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_adapter, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.id_item_msg_title_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.id_item_msg_content_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.id_item_msg_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudRight.LineRight lineRight = getItem(position);
        holder.titleView.setText(lineRight.getTitle());
        holder.contentView.setText(lineRight.getInputType());
        if (showState) {
            holder.timeView.setText(lineRight.getState());
            // Both branches set a color, because a recycled view would otherwise keep the color of
            // its previous row. Status 3 gets highlightColor.
            if (lineRight.getAuditStatus() == 3) {
                holder.timeView.setTextColor(highlightColor);
            } else {
                holder.timeView.setTextColor(normalColor);
            }
        } else {
            holder.timeView.setText(lineRight.getReviewTime());
        }
        // A new listener on every bind, so a recycled view reports its current row, not the one it
        // showed before.
        convertView.setOnClickListener(new LineItemClickListener(this, lineRight));
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
    }
}
