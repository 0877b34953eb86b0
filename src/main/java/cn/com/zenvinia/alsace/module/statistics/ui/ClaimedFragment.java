/*
 * Village list page that asks for claimed villages, the only thing it sets being getClaimType.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import cn.com.zenvinia.alsace.module.statistics.manager.StatisticsApi;

/**
 * 已认领的城中村
 */
public class ClaimedFragment extends VillageListFragment {

    @Override
    int getClaimType() {
        return StatisticsApi.TYPE_CLAIMED;
    }
}
