package cn.com.zenvinia.alsace.module.statistics.ui;

import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatistics;

/**
 * Told which statistics row was tapped.
 */
interface VillageClickListener {
    void onVillageClick(VillageStatistics item);
}
