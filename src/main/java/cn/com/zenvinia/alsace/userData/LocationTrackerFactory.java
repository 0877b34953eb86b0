/*
 * Supplies LocationTracker.getInstance with its instance by constructing a new LocationTracker
 * when LazyValue asks.
 */
package cn.com.zenvinia.alsace.userData;

import cn.com.zenvinia.library.util.LazyValue;

final class LocationTrackerFactory extends LazyValue<LocationTracker, Void> {
    @Override
    protected LocationTracker create(Void args) {
        return new LocationTracker();
    }
}
