package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudAuthorize;

/**
 * Adapter for rows with a title and a toggle. User changes go to the AuthToggleListener given
 * through setListener.
 */
public class AuthItemAdapter extends SuperBaseAdpter<CloudAuthorize.AuthItem> {

    public interface AuthToggleListener {
        public void onToggle(CloudAuthorize.AuthItem item, boolean isChecked);
    }

    AuthToggleListener listener;

    public AuthItemAdapter(Context mContext) {
        super(mContext);
    }

    public void setListener(AuthToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_audit_list_detail_adapter, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.id_adapter_audit_list_detail_title_tv);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.id_adapter_audit_list_detail_tb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CloudAuthorize.AuthItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        // The old listener is dropped first, so setting a recycled row's state never reports the
        // item it showed before. Only a status of 0 shows the toggle off; any other value,
        // negatives included, shows it on.
        holder.toggle.setOnCheckedChangeListener(null);
        if (item.getStatus() == 0) {
            holder.toggle.setChecked(false);
        } else {
            holder.toggle.setChecked(true);
        }
        // Bound after the state is set, so only a user's change reaches the listener, for the item
        // now at this position.
        holder.toggle.setOnCheckedChangeListener(new AuthToggleCheckListener(this, item));
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ToggleButton toggle;
    }
}
