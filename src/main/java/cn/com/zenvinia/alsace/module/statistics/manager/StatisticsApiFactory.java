package cn.com.zenvinia.alsace.module.statistics.manager;

import cn.com.zenvinia.library.util.LazyValue;

/**
 * Creates the single StatisticsApi on first use. The Void argument is unused.
 */
final class StatisticsApiFactory extends LazyValue<StatisticsApi, Void> {

    @Override
    protected StatisticsApi create(Void v) {
        return new StatisticsApi();
    }
}
