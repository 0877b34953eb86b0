/*
 * Binds claim items to list rows that show a title, info, an owner name and an optional checkbox.
 * A tap on the row toggles the checkbox, and each checkbox change goes to checkListener. A tap on
 * the detail view goes to clickListener. Each of these goes through a small listener object
 * created at bind time, so it carries the item now shown in that row. checkable, showOwner and
 * allChecked apply to the whole adapter and are read again on every bind.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudRight;

public class ClaimAdapter extends SuperBaseAdpter<CloudRight.ClaimItem> {

    //检测是否有check
    boolean checkable = false;

    private boolean showOwner = false;
    /**
     * Every bound row's checkbox is set to this value, so the adapter keeps no per-row tick state
     * of its own.
     */
    private boolean allChecked = false;

    public ClaimAdapter(Context context) {
        super(context);
    }

    /**
     * Package-visible so that DetailClickListener can call it; it must be set before any detail
     * view is tapped.
     */
    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read by CheckChangeListener on every checkbox change, so it must be set before rows can be
     * ticked.
     */
    OnItemCheckListener checkListener;

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setCheckMode(boolean checkable) {
        this.checkable = checkable;
    }

    public void setShowOwner(boolean showOwner) {
        this.showOwner = showOwner;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    @Override
    public View getView(int _position, View _convertView, ViewGroup _parent) {

        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (null == _convertView) {
            viewHolder = new ViewHolder();
            _convertView =
                    inflater.inflate(R.layout.item_map_right_claim_adapter, _parent, false);
            viewHolder.checkBox = (CheckBox) _convertView.findViewById(R.id.id_item_map_right_claim_ck);
            viewHolder.titleView = (TextView)
                    _convertView.findViewById(R.id.id_item_map_right_claim_title_tv);
            viewHolder.addressView = (TextView)
                    _convertView.findViewById(R.id.id_item_map_right_claim_address_tv);
            viewHolder.ownerView = (TextView)
                    _convertView.findViewById(R.id.id_item_map_right_claim_user_tv);

            viewHolder.findFplView =
                    (TextView) _convertView.findViewById(R.id.id_item_map_right_claim_find_fpl);
            _convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) _convertView.getTag();
        }

        CloudRight.ClaimItem claimItem = getItem(_position);
        viewHolder.titleView.setText(claimItem.getTitle());
        viewHolder.ownerView.setText(claimItem.getOwerName());
        viewHolder.addressView.setText(claimItem.getInfo());

        if (checkable) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The old listener is detached before the state is set; otherwise resetting a recycled
        // checkbox would report a change for the item that row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(allChecked);
        //是否展示用户名称
        if (showOwner) {
            viewHolder.ownerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ownerView.setVisibility(View.GONE);
        }

        // Fresh listeners are attached on every bind so each one refers to the item currently in
        // this row.
        _convertView.setOnClickListener(
            new RowClickListener(this, viewHolder)
        );

        viewHolder.findFplView.setOnClickListener(
            new DetailClickListener(this, claimItem)
        );

        viewHolder.checkBox.setOnCheckedChangeListener(
            new CheckChangeListener(this, claimItem)
        );

        return _convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView titleView;
        TextView addressView;
        TextView ownerView;
        TextView findFplView;
    }

    interface OnItemClickListener {
        void onItemClick(CloudRight.ClaimItem item);
    }

    interface OnItemCheckListener {
        void onItemCheck(String id, CloudRight.ClaimItem item, boolean isChecked);
    }
}
