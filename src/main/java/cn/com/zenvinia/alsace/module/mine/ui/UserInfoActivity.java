/*
 * User info screen that shows the id, name, phone and group from LoginDataManager, opens the phone
 * change, password change and QR screens, and shows the user's verification code as text and as a
 * QR image cached in a PNG file. refreshUserInfo fills the views at start and again on each
 * LoginEvent from EventBus. A hidden tap sequence on the QR image and the logout row, entered
 * while keyBuffer is still set, reveals a debug panel for switching the server host and viewing
 * app and login details.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.config.ChannelInfo;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.NetworkState;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView userIdText;
    private TextView userNameText;
    private TextView phoneText;
    private TextView companyText;
    /**
     * Package-visible because QrCodeSaveTask passes it to QrImageShowTask once the image file is
     * written.
     */
    ImageView qrCodeImage;
    private TextView qrTitleText;
    private TextView qrCodeText;

    private LoginDataManager loginDataManager = LoginDataManager.getInstance();
    /**
     * debug
     */
    private boolean debugUnlocked = false;
    /**
     * Collects debug key letters. ClearKeyBufferTask sets it to null 3000 ms after initData, which
     * closes the entry window for this instance for good.
     */
    StringBuffer keyBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {

        setTitleText("用户信息");
        showBackButton(new UserInfoBackListener(this));
        showRightTextButton("编辑",new QrCodeClickListener(this));

        userIdText = (TextView) findViewById(R.id.id_activity_user_info_user_id);
        userNameText = (TextView) findViewById(R.id.id_activity_user_info_user_name);
        phoneText = (TextView) findViewById(R.id.id_activity_user_info_user_phone_num);
        companyText = (TextView) findViewById(R.id.id_activity_user_info_user_company_name);


        findViewById(R.id.id_activity_user_info_phone_num).setOnClickListener(this);
        findViewById(R.id.id_activity_user_info_change_pwd).setOnClickListener(this);
        findViewById(R.id.id_activity_user_info_login_out).setOnClickListener(this);

        qrCodeImage = (ImageView) findViewById(R.id.id_activity_user_info_qrCode_img);
        qrCodeImage.setOnClickListener(this);
        qrCodeText = (TextView) findViewById(R.id.id_activity_user_info_qrCode_tv);
        qrTitleText = (TextView) findViewById(R.id.id_activity_user_info_qrCode_title);

    }//initViews

    private void initData() {

        // Cached values are shown at once; LoginEvents reach onEventMainThread only after the
        // register call below.
        refreshUserInfo();
        // 刷新用户信息
        loginDataManager.requestRefresh();
        EventBus.getDefault().register(this);
        // 刷新用户信息结束
        NetworkState.postDelayed(new ClearKeyBufferTask(this), 3000L);
    }//initData


    private void refreshUserInfo() {
        String name = loginDataManager.getUserName();
        userNameText.setText(TextUtils.isEmpty(name) ? loginDataManager.getPhoneNum() : name);
        userIdText.setText(loginDataManager.getUserId());
        phoneText.setText("绑定手机：" + loginDataManager.getPhoneNum());

        // A null or empty group name shows as blank text.
        if (TextUtils.isEmpty(loginDataManager.getGroupName())) {
            companyText.setText("");
        } else {
            companyText.setText(loginDataManager.getGroupName());
        }
        String qrCode = loginDataManager.getQrCode();
        // Without a code, the three QR views are left untouched.
        if (!TextUtils.isEmpty(qrCode)) {
            qrTitleText.setVisibility(View.VISIBLE);
            qrCodeText.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.VISIBLE);
            qrCodeText.setText("验证码：" + qrCode);
            // The file is named after the code, so code 123456 is cached as 123456.png in the QR
            // directory, and the same code reuses that image.
            String savePath = AppDirs.qrCodePhotoDir() + "/" + qrCode + ".png";
            File saveFile = new File(savePath);
            // An existing file is loaded directly; otherwise QrCodeSaveTask renders it in the
            // background and shows it when done.
            if (saveFile.exists()) {
                ImageLoader.getInstance().loadFile(qrCodeImage, saveFile);
            } else {
                // 二维码图片不存在时先生成再显示
                NetworkState.runInBackground(new QrCodeSaveTask(this, qrCode, savePath));
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_activity_user_info_phone_num:
                startActivity(new Intent(this, ChangePhoneNumActivity.class));
                break;
            case R.id.id_activity_user_info_change_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            // Tapping the QR image only adds "L" to the debug sequence.
            case R.id.id_activity_user_info_qrCode_img:
                if (!debugUnlocked) {
                    appendDebugKey("L");
                }
                break;
            case R.id.id_activity_user_info_login_out:
                if (!debugUnlocked) {
                    appendDebugKey("O");
                }
                // The logout row adds "O" and then always opens the logout confirmation, even when
                // that tap completed the sequence.
                showConfirmDialog("提示", "确认要注销当前用户吗？", new LogoutConfirmListener(this));
                break;
        }//switch
    }//onClick

    /**
     * Each call appends a letter and compares the whole buffer: five L taps give "LLLLL" and a
     * toast, and one O after them gives "LLLLLO" and unlocks the panel. Because the buffer is
     * never trimmed, any other order, such as "LLO", can never match afterwards.
     */
    private void appendDebugKey(String key) {
        if (keyBuffer == null) {
            return;
        }
        if (debugUnlocked) {
            return;
        }
        keyBuffer.append(key);
        String buff = keyBuffer.toString();
        if ("LLLLL".equals(buff)) {
            showToast("!");
        } 
		else if("LLLLLO".equals(buff)) {
            debugUnlocked = true;
            showDebugPanel();
        }
    }//appendDebugKey


    /**
     * names, hosts and bs are parallel arrays matched by index, and each radio button gets a
     * HostSwitchListener for its own host.
     */
    private void showDebugPanel() {
        if (debugUnlocked) {
            String[] names = new String[]{"外网", "张三", "李四", "灰度测试"};
            // Must keep the same length and order as names and bs, because the loop indexes all
            // three with one counter.
            String[] hosts = new String[]{"203.0.113.10", "172.17.5.194", "172.17.5.234", "172.16.12.31"};
            RadioButton[] bs = new RadioButton[]{
                    (RadioButton) findViewById(R.id.id_activity_user_info_out_rb)
                    , (RadioButton) findViewById(R.id.id_activity_user_info_he_rb)
                    , (RadioButton) findViewById(R.id.id_activity_user_info_yang_rb)
                    , (RadioButton) findViewById(R.id.id_activity_user_info_huidu_rb)
            };
            RadioButton diyRb = (RadioButton) findViewById(R.id.id_activity_user_info_diy);
            showToast("恭喜您打开了彩蛋,进入到开发者模式!");
            findViewById(R.id.id_activity_setting_debug_layout).setVisibility(View.VISIBLE);
            //debug app信息
            String appVersionInfo = ChannelInfo.getAppVersion()+ " " +ChannelInfo.getDeviceModel() + "("+ChannelInfo.getUmengChannel()+"_"+ ChannelInfo.getOsVersion()+")";
            String buildIp = "\n[应用信息]\n 渠道号 : "+ChannelInfo.getUmengChannel()+"\n IMEI : "+ChannelInfo.getPackageName() +"\n MAC : "+ ChannelInfo.getBuildChannel() +"\n BUGLY : "
                    + CrashReport.getAppID() + "\n";
            
            TextView debugUrlInfoView = (TextView) findViewById(R.id.id_activity_setting_debug_url_info);
            final EditText ipAddressET = (EditText) findViewById(R.id.id_activity_user_info_ip_address);
            final View ipLayoutView = findViewById(R.id.id_activity_user_info_ip_layout);
            // The field starts with the current host, so checking the custom button keeps that
            // host unless the field is edited.
            ipAddressET.setText(ConstantConfig.HOST);
            diyRb.setOnCheckedChangeListener(new CustomHostCheckListener(this, ipAddressET, debugUrlInfoView, ipLayoutView));

            String rbTagName = "";
            // Listeners are set before setChecked, so checking the button for the current host
            // also runs its HostSwitchListener.
            for (int ndx = 0; ndx < names.length; ndx++) {
                String name = names[ndx];
                String host = hosts[ndx];
                RadioButton rb = bs[ndx];
                rb.setOnCheckedChangeListener(new HostSwitchListener(this, host, debugUrlInfoView, name));
                // A HOST equal to a preset checks that preset's button and uses its name as the
                // label; for example, HOST equal to hosts[3] selects bs[3].
                if (TextUtils.equals(ConstantConfig.HOST, host)) {
                    rbTagName = name + ":";
                    rb.setChecked(true);
                }
            }//for
            // With no preset match the host counts as custom, and checking diyRb runs
            // CustomHostCheckListener, which sets HOST from the field, here equal to HOST already.
            if (TextUtils.isEmpty(rbTagName)) {
                rbTagName = "自定义:";
                diyRb.setChecked(true);
            }
            // The status line always shows port 18888 after the host.
            final String url = rbTagName + ConstantConfig.HOST + ":18888";
            debugUrlInfoView.setText("正在使用" + url);
            final TextView userInfoTV = (TextView)findViewById(R.id.id_activity_setting_debug_user_info);
            UserData userData = loginDataManager.getLoggedInUserData();
            String log_info =  buildIp+"[已登录]\n 昵称 : "+userData.getName()+"\n userID : "+ userData.getUserId();
            userInfoTV.setText(appVersionInfo+log_info);
        } else {
            findViewById(R.id.id_activity_setting_debug_layout).setVisibility(View.GONE);
        }//if
    }//showDebugPanel


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.LoginEvent event) {
        if(event!=null){
            try {
                // Rebuilds every view from LoginDataManager, including rendering a new QR image
                // when the file for the code does not exist yet.
                refreshUserInfo();
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }

    }



}//UserInfoActivity
