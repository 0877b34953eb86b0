/*
 * Village list page whose getClaimType selects TYPE_UNCLAIMED, so its request lists only unclaimed
 * villages.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import cn.com.zenvinia.alsace.module.statistics.manager.StatisticsApi;

/**
 * 未认领的城中村
 */
public class UnclaimedFragment extends VillageListFragment {

    @Override
    int getClaimType() {
        return StatisticsApi.TYPE_UNCLAIMED;
    }
}
