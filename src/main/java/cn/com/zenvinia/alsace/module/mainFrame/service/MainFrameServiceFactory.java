/*
 * Builds a new MainFrameService for the LazyValue in MainFrameService; the Void argument is not
 * used.
 */
package cn.com.zenvinia.alsace.module.mainFrame.service;

import cn.com.zenvinia.library.util.LazyValue;

/**
 * 首页请求工厂类
 */
final class MainFrameServiceFactory extends LazyValue<MainFrameService, Void> {
    @Override
    protected MainFrameService create(Void nullT) {
        return new MainFrameService();
    }
}
