/*
 * Holds a growing list of VillageCity rows for a ListView. setData empties the list and then
 * defers to addData, which appends and notifies the view, so the first page goes through setData
 * and later pages through addData. getView fills each row from its city. It also attaches a click
 * handler that forwards that city to the VillageSelectListener, read at tap time, so a listener
 * set after rows are shown still takes effect.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.protocol.CloudRight;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the village list: name, area and street, and the claiming unit (or unclaimed).
 */
class VillageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<CloudRight.VillageCity> data = new ArrayList<>();
    /**
     * Null until setVillageSelectListener is called; taps are ignored while it is null.
     */
    private VillageSelectListener listener;

    VillageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setVillageSelectListener(VillageSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows (first page). */
    void setData(List<CloudRight.VillageCity> list) {
        data.clear();
        addData(list);
    }

    /** Appends a further page. */
    void addData(List<CloudRight.VillageCity> list) {
        // A null page adds nothing but still notifies the view, so setData(null) leaves an empty
        // list on screen.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CloudRight.VillageCity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids change meaning whenever setData replaces the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is refilled as is; inflating with attachToRoot false leaves attaching
        // the row to the ListView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_map_right_claim_review_adapter, parent, false);
        }
        // Final so the click handler captures this row's city. A new handler is set on every bind,
        // so a recycled view reports the city it shows now. A null or empty claim name marks the
        // row 未认领, any other marks it 已认领.
        final CloudRight.VillageCity city = data.get(position);
        ((TextView) convertView.findViewById(R.id.id_item_map_right_claim_review_title_tv)).setText(city.getName());
        ((TextView) convertView.findViewById(R.id.id_item_map_right_claim_review_address_tv)).setText(city.getAreaName() + " " + city.getStreetName());
        ((TextView) convertView.findViewById(R.id.id_item_map_right_claim_review_state_tv)).setText(TextUtils.isEmpty(city.getClaimName()) ? "未认领" : "已认领");
        ((TextView) convertView.findViewById(R.id.id_item_map_right_claim_review_user_tv)).setText(city.getClaimName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVillageSelected(city);
                }
            }
        });
        return convertView;
    }
}
