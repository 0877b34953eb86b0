package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatistics;

/**
 * Passes a row's item to the adapter's listener, read at click time.
 */
class VillageItemClickListener implements View.OnClickListener {

    final VillageAdapter adapter;
    final VillageStatistics item;

    VillageItemClickListener(VillageAdapter adapter, VillageStatistics item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onVillageClick(item);
    }
}
