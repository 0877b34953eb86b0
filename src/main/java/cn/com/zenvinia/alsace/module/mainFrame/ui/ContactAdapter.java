package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudMine;

/**
 * Contact rows: a group (type 1) shows its name with an arrow, a person its name and phone.
 * Rows are clickable only when a listener is set.
 */
public class ContactAdapter extends SuperBaseAdpter<CloudMine.ContactNewBean> {

    ContactItemClickListener listener;

    public ContactAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(ContactItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_contact_adapter, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_item_contact_name_tv);
            holder.infoView = (TextView) convertView.findViewById(R.id.id_item_contact_info_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudMine.ContactNewBean bean = getItem(position);
        holder.nameView.setText(bean.getName());
        holder.infoView.setText(bean.getType() == 1 ? ">" : bean.getPhone());
        // A new listener per bind, so a recycled row reports the contact it shows now.
        convertView.setOnClickListener(listener != null ? new ContactRowClickListener(this, bean) : null);
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView infoView;
    }
}
