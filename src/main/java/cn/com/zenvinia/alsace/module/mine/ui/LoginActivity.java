/*
 * Runs the sign-in screen. On create it either skips straight to MainActivity when
 * LoginDataManager already reports a logged-in user, or reveals the form with an animation.
 * login() checks the input and sends the phone, password and push registration ID through
 * MineService. The answer then passes through two steps: onBusinessResult stores the returned user
 * data, and handleResult2 hides the spinner, saves the phone number and opens MainActivity, or
 * shows the server message on failure. The saved number is read back in initViews() to prefill the
 * phone field next time.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.update.UpdateChecker;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.LayoutListenerUtil;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.protocol.CloudMine;
import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.MessageLite;

public class LoginActivity extends AppBaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText pwdEdit;

    private View layout;

    /**
     * Captured in login() and read again in handleResult2, so the number saved is the one actually
     * submitted, not whatever the field holds when the answer arrives.
     */
    private String phoneNum;

    private MineService requestManager = MineService.getInstance();
    private LoginDataManager dataManager = LoginDataManager.getInstance();
    /**
     * Attached on every onResume but detached only once, in onDestroy.
     */
    private UpdateChecker updateChecker = new UpdateChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews() runs first: checkLogin() shows the layout field that initViews() looks up.
        initViews();
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateChecker.attach(this);
    }

    @Override
    protected void onDestroy() {
        updateChecker.detach();
        super.onDestroy();
    }

    private void initViews() {
        findViewById(R.id.id_activity_login_register_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_login_findPwd_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_login_login_fpl).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.id_activity_login_phoneNum_edt);
        pwdEdit = (EditText) findViewById(R.id.id_activity_login_pwd_edt);
        // Same key that handleResult2 writes after a successful login, so the last number used to
        // sign in is prefilled.
        String text = PreferenceUtils.getString("phone_num");
        if (!TextUtils.isEmpty(text)) {
            phoneEdit.setText(text);
        }
        LayoutListenerUtil.bindScrollOnKeyboard(findViewById(android.R.id.content), pwdEdit);
        layout = findViewById(R.id.id_activity_login_layout);
    }

    private void checkLogin() {
        if (dataManager.isLoggedIn()) {
            // finish() drops this screen from the back stack, so Back in MainActivity does not
            // return to the login form.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.login_layout_show));
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登录
            case R.id.id_activity_login_login_fpl:
                login();
                break;

            case R.id.id_activity_login_register_fpl:
                // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.id_activity_login_findPwd_fpl:
                // 找回密码
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
        }
    }

    /**
     * 验证格式，提交登录信息
     */
    private void login() {
        // Both values are trimmed, so spaces around the password are removed before sending. The
        // phone is checked first, so with both fields wrong only the phone message appears.
        phoneNum = phoneEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (!FileUtils.isPhoneNumber(phoneNum)) {
            // The message dialog is shown and nothing is sent.
            showLoadingDialog("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showLoadingDialog("请输入密码");
            return;
        }

        showLoading("登录中，请稍候..");
        // Passes this activity as the callback, which routes the answer into onBusinessResult and
        // handleResult2 below.
        requestManager.login(phoneNum, pwd, JPushInterface.getRegistrationID(this), this);
    }

    @Override
    public void onBusinessResult(ResponseInfo result) {
        if (result == null) {
            return;
        }

        // Only task 2 is handled. Results for other tasks are left untouched. The user data is
        // stored before super posts handleResult2, so MainActivity never opens ahead of it.
        switch (result.taskID) {
            case 2:
                if (result.getCode() == 0) {
                    MessageLite response = result.getData();
                    // instanceof is already false for null, so a missing or differently typed
                    // payload just skips storing the user.
                    if (response != null && response instanceof CloudMine.LoginAns) {
                        CloudMine.LoginAns data = (CloudMine.LoginAns) response;
                        dataManager.loginFromCloud(data.getUserData());
                    }
                }
                break;
        }
        super.onBusinessResult(result);
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result == null) {
            return;
        }

        switch (result.taskID) {
            case 2:
                // Runs for success and failure alike, closing the spinner opened in login().
                hideLoading();

                if (result.getCode() == 0) {
                    MessageLite response = result.getData();
                    if (response != null && response instanceof CloudMine.LoginAns) {
                        // Only reached for code 0 with a LoginAns payload. Code 0 with any other
                        // payload leaves the screen open with the spinner gone and no message.
                        PreferenceUtils.putString("phone_num", phoneNum);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    showLoadingDialog(result.getMsg());
                }
                break;
        }
    }

}
