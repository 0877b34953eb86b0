/*
 * Binds VillageStatistics items, supplied by SuperBaseAdpter, into rows. A ViewHolder kept in each
 * view's tag means findViewById runs only when a row is first inflated. Each bind sets a
 * VillageItemClickListener carrying that row's item, or a null handler when no listener is set;
 * the handler reads the adapter's listener when tapped.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatistics;

/**
 * Rows of village claim statistics: a name with its claimed and unclaimed counts. Rows are
 * clickable only when a listener is set.
 */
class VillageAdapter extends SuperBaseAdpter<VillageStatistics> {

    /**
     * Package-visible so VillageItemClickListener can read it at tap time.
     */
    VillageClickListener listener;

    VillageAdapter(Context context) {
        super(context);
    }

    public void setOnVillageClickListener(VillageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row needs its holder built; a recycled view already carries one
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_statistics_village, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_item_statistics_village_name_tv);
            holder.claimedView = (TextView) convertView.findViewById(R.id.id_item_statistics_village_claimed_tv);
            holder.unclaimedView = (TextView) convertView.findViewById(R.id.id_item_statistics_village_unclaimed_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VillageStatistics item = getItem(position);
        holder.nameView.setText(item.getName());
        // Each count follows a fixed label, so 3 claimed villages show as "已认领 3".
        holder.claimedView.setText("已认领 " + item.getClaimedNum());
        holder.unclaimedView.setText("未认领 " + item.getUnclaimedNum());
        // A new listener per bind, so a recycled row reports the item it shows now.
        convertView.setOnClickListener(listener != null ? new VillageItemClickListener(this, item) : null);
        return convertView;
    }

    /**
     * Caches the three text views of one row so rebinding skips the view lookups.
     */
    class ViewHolder {
        TextView nameView;
        TextView claimedView;
        TextView unclaimedView;
    }
}
