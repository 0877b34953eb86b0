/*
 * Supplies the construction step for StatisticsService's FACTORY; the Void argument carries
 * nothing, and getInstance passes null for it.
 */
package cn.com.zenvinia.alsace.module.statistics.service;

import cn.com.zenvinia.library.util.LazyValue;

final class StatisticsServiceFactory extends LazyValue<StatisticsService, Void> {

    @Override
    protected StatisticsService create(Void v) {
        return new StatisticsService();
    }

}
