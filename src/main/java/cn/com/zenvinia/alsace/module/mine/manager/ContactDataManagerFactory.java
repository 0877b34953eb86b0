package cn.com.zenvinia.alsace.module.mine.manager;

import cn.com.zenvinia.library.util.LazyValue;

/**
 * Builds the single ContactDataManager on first use.
 */
final class ContactDataManagerFactory extends LazyValue<ContactDataManager, Void> {
    @Override
    protected ContactDataManager create(Void input) {
        return new ContactDataManager();
    }
}
