package cn.com.zenvinia.alsace.module.cases.ui;

import cn.com.zenvinia.protocol.CloudCase;

/**
 * A tapped bike company row of the statistics list.
 */
public interface StatisticsSelectListener {
    void onStatisticsSelected(CloudCase.BikeCaseStatistics statistics);
}
