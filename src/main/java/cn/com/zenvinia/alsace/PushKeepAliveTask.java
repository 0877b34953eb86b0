/*
 * Background loop that checks whether JPush is stopped and, if the current user's push preference
 * allows it, resumes push and schedules an alias update. The preference key carries the user id
 * and defaults to true. SampleApplicationLike runs it on its own thread, and it never exits.
 */
package cn.com.zenvinia.alsace;

import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;

class PushKeepAliveTask implements Runnable {
    final SampleApplicationLike app;

    PushKeepAliveTask(SampleApplicationLike app) {
        this.app = app;
    }

    @Override
    public void run() {
        int waitTime = 30;
        while (true) {
            if (JPushInterface.isPushStopped(DbProvider.getContext())) {
                LoginDataManager manager = LoginDataManager.getInstance();
                boolean enableRestorePush = PreferenceUtils
                        .getBooleanWithDefault("SP_KEY_CAN_PUSH_" + manager.getUserId(), true);
                if (enableRestorePush) {
                    JPushInterface.resumePush(DbProvider.getContext());
                    manager.scheduleAliasUpdate();
                    waitTime = 30;
                }
            }
            // The sleep grows by one second per pass up to 90 seconds. After a resume it drops to
            // 30, so the next sleep is 31 seconds.
            if (waitTime < 90) {
                waitTime++;
            }
            try {
                Thread.sleep(waitTime * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
