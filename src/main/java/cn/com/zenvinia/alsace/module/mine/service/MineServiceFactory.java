/*
 * Supplies MineService to MineService.getInstance: create ignores its Void input and constructs a
 * new service.
 */
package cn.com.zenvinia.alsace.module.mine.service;

import cn.com.zenvinia.library.util.LazyValue;

/**
 * MineService 单例工厂
 *
 */
final class MineServiceFactory extends LazyValue<MineService, Void> {
    @Override
    protected MineService create(Void input) {
        return new MineService();
    }
}
