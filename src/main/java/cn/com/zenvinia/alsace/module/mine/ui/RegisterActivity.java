/*
 * Runs account registration. All four input fields share afterTextChanged, which enables the next
 * button only while every trimmed field is non-empty. sendCode() checks the phone, locks the send
 * button and requests a code. On success it records the number with a tag via setAliasAndTag and
 * starts the countdown; on failure it re-enables the button. restoreCountdown() reads that stored
 * number and the time elapsed since the tag when the screen reopens, and resumes the remaining
 * countdown. submitRegister() validates in order and sends the registration; a successful answer
 * stores the user and opens QRCodeActivity with the from-register flag.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.timer.AppCountDownTimer;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.protocol.CloudMine;

public class RegisterActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    EditText pwdEdit;
    private EditText ensurePwdEdit;

    private FocusPressLayout nextLayout;
    FocusPressLayout sendCodeLayout;
    private TextView nextTv;
    TextView sendCodeTv;
    ImageView pwdMatchIcon;
    TextView errorTip;
    int hintColor;
    int enabledColor;
    private int errorColor;

    private String phoneNum;

    private MineService requestManager = MineService.getInstance();
    private LoginDataManager dataManager = LoginDataManager.getInstance();

    // 密码是否合法
    boolean pwdValid = false;

    /**
     * 60000 ms in total with a tick every 1000 ms. restoreCountdown() uses the same 60000 to work
     * out how much time is left.
     */
    private AppCountDownTimer countDownTimer = new RegisterCountDownTimer(this,
            ConstantConfig.TIMECOUNTDOWN, 1000L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Read before initViews() and restoreCountdown(). Setting the phone text in
        // restoreCountdown() already fires afterTextChanged, which uses errorColor.
        hintColor = getResources().getColor(R.color.C10);
        enabledColor = getResources().getColor(R.color.C12);
        errorColor = getResources().getColor(R.color.C4);
        initViews();
        restoreCountdown();
    }

    private void initViews() {
        setTitleText("注册账号");
        // showBackButton takes the back handler for the title bar.
        showBackButton(new RegisterBackListener(this));

        phoneEdit = (EditText) findViewById(R.id.id_activity_register_phone_num_edt);
        phoneEdit.addTextChangedListener(this);
        codeEdit = (EditText) findViewById(R.id.id_activity_register_verifCode_edt);
        codeEdit.addTextChangedListener(this);
        pwdEdit = (EditText) findViewById(R.id.id_activity_register_pwd_edt);
        pwdEdit.addTextChangedListener(this);
        // 密码比对Icon
        pwdMatchIcon = (ImageView) findViewById(R.id.id_activity_register_pwd_match_img);
        pwdEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
        ensurePwdEdit = (EditText) findViewById(R.id.id_activity_register_ensure_pwd_edt);
        ensurePwdEdit.addTextChangedListener(this);

        nextTv = (TextView) findViewById(R.id.id_activity_register_next_tv);
        nextLayout = (FocusPressLayout) findViewById(R.id.id_activity_register_next_fpl);
        nextLayout.setOnClickListener(this);

        sendCodeLayout = (FocusPressLayout) findViewById(R.id.id_activity_register_send_code_layout);
        sendCodeLayout.setOnClickListener(this);
        sendCodeTv = (TextView) findViewById(R.id.id_activity_register_send_code_tv);


        findViewById(R.id.id_activity_register_agreement_tv).
                setOnClickListener(new RegisterSubmitListener(this));

        errorTip = (TextView) findViewById(R.id.id_activity_register_error_tip);
    }

    /**
     * The agreement address is resolved through ConstantConfig.webUrl and opened in WebActivity.
     */
    final void openAgreement() {
        String url = ConstantConfig.webUrl("http://203.0.113.10/agreement/serviceAgreement.jsp");
        startActivity(WebActivity.newIntent(this, url, "用户协议", true));
    }

    private void restoreCountdown() {
        // The stored alias is the number written by setAliasAndTag after a successful send, so
        // reopening prefills the number the code went to.
        phoneNum = dataManager.getPushAlias();
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneEdit.setText(phoneNum);
        }

        long elapse = dataManager.getTagElapsedMillis(RegisterActivity.class.getSimpleName());
        // Example: 20000 ms elapsed leaves 40000, so the button stays locked and the timer resumes
        // from 40000. When 60000 or more have elapsed, nothing is locked.
        long millsInFuture = ConstantConfig.TIMECOUNTDOWN - elapse;
        if (millsInFuture > 0) {
            // Stopping first keeps the shared timer from running twice.
            countDownTimer.stopCountDown();
            sendCodeLayout.setClickable(false);
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            countDownTimer.resumeCountDown(millsInFuture);
        }

    }

    /**
     * 获取验证码
     */
    protected void sendCode() {
        phoneNum = phoneEdit.getText().toString().trim();
        if (FileUtils.isPhoneNumber(phoneNum)) {
            // Locked before the request so repeated taps cannot send twice. A failed answer
            // unlocks it through resetSendCodeButton; a successful one starts the countdown.
            sendCodeLayout.setClickable(false);
            sendCodeTv.setText("正在发送");
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            requestManager.sendVerifCode(phoneNum, this);
        } else {
            showLoadingDialog("请输入正确的手机号");
        }
    }

    private void submitRegister() {
        // Unlike sendCode and afterTextChanged, these values are not trimmed, so the raw field
        // text is checked and sent.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || !FileUtils.isPhoneNumber(phone)) {
            showLoadingDialog("请输入正确的手机号");
            return;
        }

        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showLoadingDialog("请输入验证码");
            return;
        }

        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showLoadingDialog("请输入密码");
            return;
        }

        // Checks run in order (phone, code, empty password, validity, match), and only the first
        // failure's message is shown.
        if (!pwdValid) {
            showLoadingDialog("密码输入不合法，必须是数字和字母组合的8到12位");
            return;
        }

        String ensurePwd = ensurePwdEdit.getText().toString();
        if (!TextUtils.equals(pwd, ensurePwd)) {
            showLoadingDialog("两次密码必须一致");
            return;
        }

        showLoading("提交中，请稍后...");
        requestManager.register(phone, code, pwd, ensurePwd, this);
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result == null) {
            return;
        }

        switch (result.taskID) {
            case 3:
                hideLoading();
                // Shown on both success and failure.
                showLoadingDialog(result.getMsg());
                if (result.getCode() == 0) {
                    CloudMine.RegisterAns data = (CloudMine.RegisterAns) result.getData();
                    // The QR screen opens only if this leaves the user logged in; otherwise the
                    // screen stays open after the message.
                    dataManager.loginFromCloud(data.getUserData());

                    if (dataManager.isLoggedIn()) {
                        Intent intent = new Intent(this, QRCodeActivity.class);
                        intent.putExtra("INTENT_VALUE_FROM_REGISTER", true);
                        startActivity(intent);

                        finish();
                    }
                }
                break;

            case 1:
                if (result.getCode() == 0) {
                    // Records the number and tag together. restoreCountdown() reads both to restore
                    // the field and the remaining countdown.
                    dataManager.setAliasAndTag(phoneNum, RegisterActivity.class.getSimpleName());
                    // Stop then start restarts the full countdown even if an earlier one was still
                    // running.
                    countDownTimer.stopCountDown();
                    countDownTimer.startCountDown();
                } else {
                    showLoadingDialog(result.getMsg());
                    // A failed send unlocks the button so the user can retry.
                    resetSendCodeButton();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 发送验证码
            case R.id.id_activity_register_send_code_layout:
                sendCode();
                break;

            // 注册下一步
            case R.id.id_activity_register_next_fpl:
                submitRegister();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = phoneEdit.getText().toString().trim();
        String verifyCode = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String ensurePwd = ensurePwdEdit.getText().toString().trim();

        // Reference comparison with the changed Editable: only password edits reset pwdValid, not
        // edits to the other three fields.
        if (s == pwdEdit.getText()) {
            pwdValid = false;
        }

        if (TextUtils.isEmpty(pwd)) {
            pwdMatchIcon.setVisibility(View.INVISIBLE);

            errorTip.setTextColor(errorColor);
        }

        // Only emptiness is checked here; format, validity and matching are left to
        // submitRegister. Example: all filled except the confirmation leaves the button
        // unclickable in color C5.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)
                && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(ensurePwd)) {
            nextLayout.setClickable(true);
            nextTv.setBackgroundColor(getResources().getColor(R.color.C1));
        } else {
            nextLayout.setClickable(false);
            nextTv.setBackgroundColor(getResources().getColor(R.color.C5));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking after the screen is gone.
        countDownTimer.stopCountDown();
        super.onDestroy();
    }

    final void resetSendCodeButton() {
        // Unlocks the button, restores color C1 and changes the label to a retry prompt.
        sendCodeLayout.setClickable(true);
        sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C1));
        sendCodeTv.setText("重新获取");
    }

}
