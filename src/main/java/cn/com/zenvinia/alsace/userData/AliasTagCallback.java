/*
 * Receives the outcome of a JPush alias registration. Code 0 is logged as success, 6002 re-queues
 * message 1001 on the manager's handler, and every other code is logged as an error.
 */
package cn.com.zenvinia.alsace.userData;

import cn.com.zenvinia.library.util.Logger;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {

    final LoginDataManager manager;

    AliasTagCallback(LoginDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                Logger.logDebug(LoginDataManager.TAG, alias);
                Logger.logInfo(LoginDataManager.TAG, "Set tag and alias success");
                break;
            case 6002:// 6002 - Timeout. Should try to set tag and alias later.
                // The delay is 1000 * 60 = 60 000 ms, and each further timeout schedules one more
                // message 1001, so retries continue once a minute for as long as the timeouts
                // last.
                Logger.logInfo(LoginDataManager.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                //retry later
                this.manager.handler.sendMessageDelayed(this.manager.handler.obtainMessage(1001), 1000 * 60);
                break;

            default:
                String log = "Failed with errorCode = " + code;
                Logger.logError(LoginDataManager.TAG, log);
        }
    }
}
