/*
 * Settings screen that shows the app version and user name, opens the user info, audit list,
 * manual, agreement and feedback screens, and shows the push toggle from a per-user preference. On
 * creation it asks MineService for an update check. The answer arrives in handleResult2, which
 * keeps it in checkUpdateAns and sets the version tip. Tapping the version row acts on that stored
 * answer: on Wi-Fi it downloads at once, otherwise it asks first through UpdateConfirmListener,
 * whose UpdateDownloadCallback finishes in showDownloadResult. EventBus registration in onCreate
 * and removal in onDestroy let LoginEvents refresh the displayed name.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.DownloadManager;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AppBaseActivity implements View.OnClickListener{

    private TextView versionText;
    private TextView userNameText;
    private ToggleButton pushToggle;
    /**
     * app版本更新使用
     */
    private boolean isCheckUpdate = false;
    /**
     * Non-null only after an answer passed every check in handleResult2; any other result resets
     * it to null, and checkForUpdate reads it.
     */
    private CloudMine.CheckUpdateAns checkUpdateAns;
    /**
     * Package-visible so UpdateDownloadCallback and ProgressTextUpdater can write the download
     * progress and status into it.
     */
    TextView versionTipText;


    LoginDataManager loginDataManager = LoginDataManager.getInstance();
    private MineService mMineService = MineService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
        initData();
        // Needed for onEventMainThread to receive LoginEvents; it pairs with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {

        setTitleText("设置");
        showBackButton(new SettingBackListener(this));
        versionText = (TextView) findViewById(R.id.id_activity_setting_version);
        userNameText = (TextView) findViewById(R.id.id_activity_setting_user_name);
        versionTipText= (TextView) findViewById(R.id.id_activity_setting_version_tv);

        findViewById(R.id.id_activity_setting_user_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_setting_inst_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_setting_agreement_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_setting_version_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_setting_feedback_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_setting_audit_fpl).setOnClickListener(this);
        /** 消息推送开关 */
        pushToggle = (ToggleButton) findViewById(R.id.id_activity_setting_push_change);
        // The key ends with the current user id, so each account keeps its own push setting, and
        // an absent value counts as enabled.
        pushToggle.setChecked(PreferenceUtils.getBooleanWithDefault("SP_KEY_CAN_PUSH_" + loginDataManager.getUserId(), true));
        // The listener is attached after setChecked, so restoring the saved state does not fire
        // PushSwitchListener.
        pushToggle.setOnCheckedChangeListener(new PushSwitchListener(SettingActivity.this));
    }//initViews

    private void initData() {

        // For example, version name 1.2 and code 12 give the app name, a space, "1.2-12" and the
        // public beta label.
        versionText.setText(AppInfoUtils.getAppName(this) + " " + AppInfoUtils.getVersionName(this) + "-" + AppInfoUtils.getVersionCode(this) + "(公测版)");
        String name = loginDataManager.getUserName();
        // Falls back to the phone number when the user name is null or empty.
        userNameText.setText(TextUtils.isEmpty(name) ? loginDataManager.getPhoneNum() : name);

        // 刷新用户信息
        loginDataManager.requestRefresh();
        // 刷新用户信息结束
        mMineService.checkUpdate(1,this);
    }//initData

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_activity_setting_user_fpl:
                openUserInfo();
                break;
            case R.id.id_activity_setting_audit_fpl:
                openAuditList();
                break;
            case R.id.id_activity_setting_inst_fpl:
                openManual();
                break;
            case R.id.id_activity_setting_agreement_fpl:
                openAgreement();
                break;
            case R.id.id_activity_setting_version_fpl:
                onVersionClick();
                break;
            case R.id.id_activity_setting_feedback_fpl:
                openFeedback();
                break;
        }//switch

    }//onClick

    private void openUserInfo() {

        Intent itn = new Intent(this, UserInfoActivity.class);
        startActivity(itn);
    }//openUserInfo

    private void openManual() {

        Intent itn = WebActivity.newIntent(this
                , ConstantConfig.webUrl("http://203.0.113.20:8080/dispatch-web/manual/operationManual.do")
                , "操作手册"
                , true);
        startActivity(itn);
    }//openManual

    private void openAgreement() {

        Intent itn = WebActivity.newIntent(this
                , ConstantConfig.webUrl("http://203.0.113.21/map/serviceAgreement.jsp")
                , "用户协议"
                , true);
        startActivity(itn);
    }//openAgreement

    private void onVersionClick() {
        // Does not query the server again; it uses the answer already cached by handleResult2.
        checkForUpdate();
    }//onVersionClick

    private void openFeedback() {

        Intent itn = new Intent(this, FeedbackActivity.class);
        startActivity(itn);
    }//openFeedback

    private void openAuditList() {

        Intent itn = new Intent(this, AuditListActivity.class);
        startActivity(itn);
    }//openAuditList

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.LoginEvent event) {
        // The name is read again from LoginDataManager rather than from the event, and any
        // Throwable is printed and dropped instead of being passed on to EventBus.
        if(event!=null){
            try {
                String name = loginDataManager.getUserName();
                userNameText.setText(TextUtils.isEmpty(name) ? loginDataManager.getPhoneNum() : name);
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 网络基础请求处理
     * @param responseInfo 响应数据
     */
    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        // The base class sees every response first; a null response stops here.
        super.handleResult2(responseInfo);
        if (responseInfo == null) {
            return;
        }
        // Only task 4 is handled here; other task ids leave the switch without further work.
        switch (responseInfo.taskID) {
            case 4:
                // The flag is cleared before the result is checked, so both success and failure
                // end the in-progress state.
                isCheckUpdate = false;
                if (responseInfo.getCode() ==0) {
                    MessageLite data = responseInfo.getData();
                        if (data != null && (data instanceof CloudMine.CheckUpdateAns)) {
                            checkUpdateAns = (CloudMine.CheckUpdateAns) data;
                            String prop = checkUpdateAns.getProperties();
                            // The tip says a new version can be installed only when code is 0,
                            // data is a CheckUpdateAns, properties is exactly "1" or "2",
                            // hasUpdate is true and the app URL is non-empty; for example,
                            // properties "3" or an empty URL falls through to the reset.
                            if (!TextUtils.isEmpty(prop) && (prop.equals("1") || prop.equals("2"))) {
                                if (checkUpdateAns.getHasUpdate() && !TextUtils.isEmpty(checkUpdateAns.getAppUrl())) {//有新版
                                    versionTipText.setTextColor(getResources().getColor(R.color.C1));
                                    versionTipText.setText("发现新版本，点击安装");
                                    // Returning here keeps checkUpdateAns; every other path
                                    // reaches the reset below.
                                    return;
                                }
                            }
                        }
                }
                // With the answer cleared, a later version tap shows the already-latest toast
                // instead of downloading.
                checkUpdateAns = null;
                versionTipText.setText("无新版本");
                break;
        }

    }


    /**
     * Checks run in order: a running check shows a wait toast, a missing answer or URL shows the
     * already-latest toast, and otherwise Wi-Fi downloads at once while other networks ask for
     * confirmation first.
     */
    private void checkForUpdate() {
        if (isCheckUpdate) {
            showToast("正在检测,请稍后...");
            return;
        }
        if (checkUpdateAns == null || TextUtils.isEmpty(checkUpdateAns.getAppUrl())) {
            showToast("已经是最新版本了!");
            return;
        }
        final String apkUrl = checkUpdateAns.getAppUrl();
        if (NetworkUtil.isWifiAvailable()) {
            int ret = DownloadManager.getInstance().download(apkUrl, new SettingTaskListener(SettingActivity.this, apkUrl));
            // A return of -1 is treated as a download already in progress and only shows a toast;
            // other return values are not inspected.
            if (ret == -1) {
                showToast("正在下载，请稍等");
            }
        } else {
            showConfirmDialog("提示", "检测到当前为非wifi环境，会消耗一定的流量，确定要更新吗？", new UpdateConfirmListener(this, apkUrl));
        }
    }

    /**
     * Called from UpdateDownloadCallback.onFinish with the NotificationManager taken in onStart.
     * If onStart never ran, nm is null, so notifications are skipped but the browser or installer
     * is still launched.
     */
    final void showDownloadResult(int taskId, DownloadInfo DownloadInfo, String apkUrl, NotificationManager nm) {
        Notification.Builder builder = new Notification.Builder(SettingActivity.this);
       // State 0 is handled as a failure: the notification's tap target opens apkUrl with
       // ACTION_VIEW, and the same URL is also opened right away.
       if(DownloadInfo.getState() == 0){
           if (nm != null) {
               // cancelAll removes every notification this app has posted, including the progress
               // notification, before the result notification is posted under the same taskId.
               nm.cancelAll();
               Uri uri = Uri.parse(apkUrl);
               PendingIntent pendingIntent = PendingIntent.getActivity(SettingActivity.this,0,new Intent(Intent.ACTION_VIEW,uri),0);
               builder.setSmallIcon(R.mipmap.ic_launcher)
                       .setAutoCancel(true)
                       .setContentTitle("优优城管")
                       .setContentText("下载失败,点击重试")
                       .setContentIntent(pendingIntent)
                       .setWhen(System.currentTimeMillis());

               nm.notify(taskId, builder.build());
           }
           // Opening the URL is wrapped so that a missing handler only prints the error instead of
           // propagating it.
           try {
               Uri uri = Uri.parse(apkUrl);
               Intent intent = new Intent("android.intent.action.VIEW",uri);
               startActivity(intent);
           } catch(Throwable th) {
               th.printStackTrace();
           }
       }else{
           // Every state other than 0 takes the install path, and only state 1 adds the success
           // toast.
           if (DownloadInfo.getState() == 1) {
               showToast("下载成功!");
           }
           //下载通知处理
           final String apkPath = DownloadInfo.getPath();
           if (nm != null) {
               //安装通知
               nm.cancelAll();
               Intent install = new Intent(Intent.ACTION_VIEW);
               // The downloaded file is given the APK MIME type, so tapping the notification hands
               // it to the package installer.
               install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
               PendingIntent pendingIntent = PendingIntent.getActivity(SettingActivity.this, 0, install, 0);
               builder.setSmallIcon(R.mipmap.ic_launcher)
                       .setAutoCancel(true)
                       .setContentTitle("优优城管")
                       .setContentText("下载完成,点击安装")
                       .setContentIntent(pendingIntent)
                       .setWhen(System.currentTimeMillis());

               nm.notify(taskId, builder.build());
           }
           // Installation also starts immediately, whether or not a notification could be posted.
           AppInfoUtils.installApk(SettingActivity.this, apkPath);
       }

    }

}
