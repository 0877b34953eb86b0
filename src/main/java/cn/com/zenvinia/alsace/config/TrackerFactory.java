/*
 * Creates the ActivityLifecycleTracker for the lazy holder in that class, ignoring the Void
 * parameter.
 */
package cn.com.zenvinia.alsace.config;

import cn.com.zenvinia.library.util.LazyValue;

/**
 * 懒加载工厂
 *
 */
final class TrackerFactory extends LazyValue<ActivityLifecycleTracker, Void> {

    @Override
    protected ActivityLifecycleTracker create(Void param) {
        return new ActivityLifecycleTracker();
    }
}
