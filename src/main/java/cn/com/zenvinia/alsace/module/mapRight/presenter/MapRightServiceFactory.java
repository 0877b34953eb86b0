/*
 * Supplies MapRightService to LazyValue by constructing a new one in create, ignoring the Void
 * argument.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter;

import cn.com.zenvinia.library.util.LazyValue;

final class MapRightServiceFactory extends LazyValue<MapRightService, Void> {

    @Override
    protected MapRightService create(Void aVoid) {
        return new MapRightService();
    }
}
