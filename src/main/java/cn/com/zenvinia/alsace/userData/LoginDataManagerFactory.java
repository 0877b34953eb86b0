/*
 * Supplies LoginDataManager.getInstance with its instance by constructing a new LoginDataManager
 * when LazyValue asks.
 */
package cn.com.zenvinia.alsace.userData;

import cn.com.zenvinia.library.util.LazyValue;

final class LoginDataManagerFactory extends LazyValue<LoginDataManager,Void> {
    @Override
    protected LoginDataManager create(Void args) {
        return new LoginDataManager();
    }
}
