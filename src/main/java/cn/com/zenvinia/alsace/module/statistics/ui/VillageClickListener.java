package cn.com.zenvinia.alsace.module.statistics.ui;

import cn.com.zenvinia.protocol.CloudStatistics$VillageStatistics;

/**
 * Told which statistics row was tapped.
 */
interface VillageClickListener {
    void onVillageClick(CloudStatistics$VillageStatistics item);
}
