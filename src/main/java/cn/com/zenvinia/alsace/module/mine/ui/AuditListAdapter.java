/*
 * Binds sub-group items to list rows, showing each title and sending a row press to the one
 * ItemClickListener set on the adapter. Rows reuse a ViewHolder stored as the view's tag. Each
 * bind attaches a fresh SubGroupClickListener, which reads the adapter's listener field only when
 * the row is pressed.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudAuthorize;

public class AuditListAdapter extends SuperBaseAdpter<CloudAuthorize.SubGroupItem> {

    public interface ItemClickListener {
        public void onItemClick(CloudAuthorize.SubGroupItem item);
    }

    /**
     * Read when a row is pressed, not when it is bound, so a listener set after rows are bound
     * still receives their presses.
     */
    ItemClickListener listener;

    public AuditListAdapter(Context mContext) {
        super(mContext);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_audit_list_adapter, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.id_adapter_audit_list_title_tv);
            holder.focusLayout = (FocusPressLayout) convertView.findViewById(R.id.id_adapter_audit_list_fpl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CloudAuthorize.SubGroupItem item = getItem(position);
        holder.titleView.setText(item.getTitle());

        // A new listener on every bind keeps a recycled row from reporting the item it showed
        // before.
        holder.focusLayout.setOnClickListener(new SubGroupClickListener(this, item));
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        FocusPressLayout focusLayout;
    }

}
