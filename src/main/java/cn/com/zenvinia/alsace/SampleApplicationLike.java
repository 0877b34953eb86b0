/*
 * Holds the app's real startup logic behind AppApplication's Tinker wrapper. When the base context
 * is attached, it installs MultiDex and publishes the Application to ContextHolder, which
 * DbProvider and the push code read. It then configures PatchManager and Tinker's logger and
 * installs Tinker. onCreate later initialises LibraryCore in every process. Only the main process
 * goes on to restore login state, start JPush with its keep-alive thread, and ask Tinker to apply
 * a patch from a per-version folder.
 */
package cn.com.zenvinia.alsace;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.com.zenvinia.alsace.config.ActivityLifecycleTracker;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.tinker.log.PatchLogImpl;
import cn.com.zenvinia.alsace.tinker.util.ContextHolder;
import cn.com.zenvinia.alsace.tinker.util.PatchManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.core.LibraryCore;
import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.library.util.ProcessUtil;
import cn.jpush.android.api.JPushInterface;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * 程序启动后的唯一一个ApplicationLike
 *
 */

public class SampleApplicationLike extends DefaultApplicationLike
{
    private static final String TAG = "Tinker.SampleApplicationLike";

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base)
    {
        super.onBaseContextAttached(base);
        /**
         * 多dex处理
         */
        MultiDex.install(base);
        // Filled before any later startup step that reads ContextHolder or calls
        // DbProvider.getContext.
        ContextHolder.application = getApplication();
        ContextHolder.context = getApplication();
        PatchManager.setApplicationLike(this);
        PatchManager.init();
        //热更新的参数设定
        PatchManager.setRetryEnabled(true);
        //接入Tinker日志，使用自定义实现
        TinkerInstaller.setLogIml(new PatchLogImpl());
        PatchManager.installTinker(this);
        Tinker.with(getApplication());//Tinker的实例化
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback)
    {
        // Forwards to the wrapped Application, since this object is not itself an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * The patch file is looked for at tinkerDir/versionName/patch_signed_7zip.apk, so each app
     * version reads its own patch folder.
     */
    public void init() {
        // Runs in every process, before the main-process check.
        LibraryCore.init(getApplication(), ActivityLifecycleTracker.getInstance());

        // 非主进程禁止初始化

        if (!ProcessUtil.isMainProcess(ContextHolder.context)) {
            // Other processes stop here and get no login restore, push service or patch load.
            return;
        }

        // 恢复持久化的登录状态
        LoginDataManager.getInstance().restoreLoginState();

        // 初始化推送服务
        initPushService();

        // 尝试加载补丁
        TinkerInstaller.onReceiveUpgradePatch(getApplication(),
                AppDirs.tinkerDir() + "/" + AppInfoUtils.getVersionName(getApplication()) + "/" + "patch_signed_7zip.apk");
    }

    private void initPushService() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(ContextHolder.context);
        // Asks JPush to keep at most 6 of its notifications shown.
        JPushInterface.setLatestNotificationNumber(ContextHolder.context, 6);
        // 启动定时检查推送服务是否开启的任务
        new Thread(new PushKeepAliveTask(this)).start();
    }
}
