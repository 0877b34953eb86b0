package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudStatistics$VillageStatistics;

/**
 * Passes a row's item to the adapter's listener, read at click time.
 */
class VillageItemClickListener implements View.OnClickListener {

    final VillageAdapter adapter;
    final CloudStatistics$VillageStatistics item;

    VillageItemClickListener(VillageAdapter adapter, CloudStatistics$VillageStatistics item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onVillageClick(item);
    }
}
