/*
 * Binds each area's statistics to the shared statistics row: the area name goes to the name label,
 * and the total, untreated, unreviewed and closed counts are formatted through one string resource
 * into the count label. Taps are passed to the listener set with setListener.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudCase;

/**
 * 单车案件区域统计列表: one row per area with its counts; a tap reports the row.
 */
public class AreaStatisticsAdapter extends SuperBaseAdpter<CloudCase.BikeCaseAreaStatistics> {
    private final Context context;
    private AreaSelectListener listener;

    public AreaStatisticsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null view is inflated; a recycled row is rebound in place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_case_statistics, parent, false);
        }
        final CloudCase.BikeCaseAreaStatistics item = getItem(position);
        ((TextView) convertView.findViewById(R.id.id_item_case_statistics_name_tv)).setText(item.getArea());
        ((TextView) convertView.findViewById(R.id.id_item_case_statistics_count_tv)).setText(context.getString(
                R.string.case_statistics_counts, item.getTotal(), item.getUntreated(), item.getUnreviewed(), item.getClosed()));
        // A new click listener per bind captures this position's item, so a recycled view reports
        // the area it shows now. The listener field is read at click time, so taps before
        // setListener are dropped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAreaSelected(item);
                }
            }
        });
        return convertView;
    }
}
