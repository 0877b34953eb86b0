/*
 * Handles message 1001 by registering the JPush alias for the current user, and logs any other
 * message. When no user id is set, it falls back to the fixed alias "unLoginUser". It passes the
 * manager's aliasCallback to JPush, so a timeout can re-queue this same message.
 */
package cn.com.zenvinia.alsace.userData;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.library.util.Logger;
import cn.jpush.android.api.JPushInterface;

class AliasHandler extends Handler {

    final LoginDataManager manager;

    AliasHandler(LoginDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001:
                String alias = this.manager.getUserId();
                if (TextUtils.isEmpty(alias)) {
                    alias = "unLoginUser";
                }
                Logger.logDebug(LoginDataManager.TAG, "Set alias in handler " + alias);

                // Tags are passed as null, so only the alias is set; the outcome arrives later in
                // the manager's aliasCallback.
                JPushInterface.setAliasAndTags(DbProvider.getContext(),
                        alias, null, this.manager.aliasCallback);
                break;
            default:
                Logger.logInfo(LoginDataManager.TAG, "Unhandled msg - " + msg.what);
        }
    }
}
