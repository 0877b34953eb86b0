/*
 * Resets a forgotten password from a phone number, a verification code and a new password entered
 * twice. A phone number already known to LoginDataManager is prefilled and locked; otherwise the
 * user types one and requests a code through MineService.sendVerifCode. A successful task 1 reply
 * records the number under this class's simple name as a tag and starts a countdown, which
 * restoreCountdown resumes on the next launch from the time since that tag. afterTextChanged
 * enables submit once all four fields are filled, while submitReset checks format, code, pwdValid
 * and the password match before calling findPwd. A successful task 18 reply logs the user in and
 * closes the screen.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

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
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.timer.AppCountDownTimer;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

public class FindPwdActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText phoneEdit;
    private EditText verifCodeEdit;
    EditText pwdEdit;
    private EditText ensurePwdEdit;
    private FocusPressLayout submitLayout;
    FocusPressLayout sendCodeLayout;
    private TextView submitTv;
    TextView sendCodeTv;
    private String phone;

    ImageView matchImg;
    TextView errorTip;

    /**
     * colorNormal and colorActive are package-visible and not read in this class; colorError
     * colours the error tip when the password is cleared.
     */
    int colorNormal;
    int colorActive;
    private int colorError;

    private LoginDataManager loginManager = LoginDataManager.getInstance();
    private MineService findPwdService = MineService.getInstance();

    /**
     * Says whether the current password text has passed validation; it is reset on every password
     * edit and required by submitReset.
     */
    boolean pwdValid = false;

    /**
     * Ticks every 1000 ms across ConstantConfig.TIMECOUNTDOWN milliseconds, and is stopped in
     * onDestroy.
     */
    private AppCountDownTimer countDownTimer = new FindPwdCountDownTimer(this, ConstantConfig.TIMECOUNTDOWN, 1000L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        colorNormal = getResources().getColor(R.color.C10);
        colorActive = getResources().getColor(R.color.C12);
        colorError = getResources().getColor(R.color.C4);
        initViews();
        // Must follow initViews, which assigns the views this method fills and disables.
        restoreCountdown();

    }

    private void initViews() {
        setTitleText("忘记密码");
        showBackButton(new FindPwdBackListener(this));
        phoneEdit = (EditText) findViewById(R.id.id_activity_findPwd_phoneNum_edt);
        phoneEdit.addTextChangedListener(this);
        verifCodeEdit = (EditText) findViewById(R.id.id_activity_findPwd_verifCode_edt);
        verifCodeEdit.addTextChangedListener(this);
        pwdEdit = (EditText) findViewById(R.id.id_activity_findPwd_pwd_edt);
        pwdEdit.addTextChangedListener(this);
        matchImg = (ImageView) findViewById(R.id.id_activity_findPwd_pwd_match_img);
        pwdEdit.setOnFocusChangeListener(new FindPwdFocusListener(this));
        ensurePwdEdit = (EditText) findViewById(R.id.id_activity_findPwd_ensure_pwd_edt);
        ensurePwdEdit.addTextChangedListener(this);
        submitTv = (TextView) findViewById(R.id.id_activity_findPwd_submit_tv);
        submitLayout = (FocusPressLayout) findViewById(R.id.id_activity_findPwd_submit_fpl);
        submitLayout.setOnClickListener(this);
        sendCodeLayout = (FocusPressLayout) findViewById(R.id.id_find_pwd_send_code_layout);
        sendCodeLayout.setOnClickListener(this);
        sendCodeTv = (TextView) findViewById(R.id.id_findPwd_send_code);
        errorTip = (TextView) findViewById(R.id.id_activity_register_error_tip);

    }

    // Prefill a known phone number and resume a running send-code countdown
    private void restoreCountdown() {
        // The field is filled only when a number is stored, and is then disabled so the code and
        // the reset use that number.
        phone = loginManager.getPhoneNum();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setEnabled(false);
            verifCodeEdit.requestFocus();
        }
        String className = FindPwdActivity.class.getSimpleName();
        long elapsedMillis = loginManager.getTagElapsedMillis(className);
        // The remaining time is the full countdown minus the time since the tag was set; for
        // example, 20000 ms elapsed resumes with TIMECOUNTDOWN − 20000, and nothing is restored
        // once elapsed reaches TIMECOUNTDOWN.
        long countDownTime = ConstantConfig.TIMECOUNTDOWN - elapsedMillis;
        if (countDownTime > 0) {
            countDownTimer.stopCountDown();
            sendCodeLayout.setClickable(false);
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            countDownTimer.resumeCountDown(countDownTime);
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
        // This local shadows the phone field, so reading it here leaves the number used by the
        // send-code reply unchanged.
        String phone = phoneEdit.getText().toString().trim();
        String verifCode = verifCodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String ensurePwd = ensurePwdEdit.getText().toString().trim();
        // The Editable passed in is the password field's own buffer only when that field changed,
        // so this identity check singles out password edits, and validity found for earlier text
        // never carries over.
        if (s == pwdEdit.getText()) {
            pwdValid = false;
        }
        // Clearing the password hides the match icon and sets the tip back to the error colour.
        if (TextUtils.isEmpty(pwd)) {
            matchImg.setVisibility(View.INVISIBLE);
            errorTip.setTextColor(colorError);
        }
        // Only emptiness is checked here; format, validity and matching are left to submitReset.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifCode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(ensurePwd)) {
            submitLayout.setClickable(true);
            submitTv.setBackgroundColor(getResources().getColor(R.color.C1));
        } else {
            submitLayout.setClickable(false);
            submitTv.setBackgroundColor(getResources().getColor(R.color.C5));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_find_pwd_send_code_layout:
                sendCode();
                break;
            case R.id.id_activity_findPwd_submit_fpl:
                submitReset();
                break;
        }
    }

    protected void sendCode() {
        // Stored in the field so that the task 1 reply tags the number the code was sent to.
        phone = phoneEdit.getText().toString().trim();
        if (FileUtils.isPhoneNumber(phone)) {
            sendCodeLayout.setClickable(false);
            sendCodeTv.setText("正在发送");
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            findPwdService.sendVerifCode(phone, this);
        } else {
            showLoadingDialog("请输入正确的手机号");
        }
    }

    private void submitReset() {
        String phone = phoneEdit.getText().toString().trim();
        String verifCode = verifCodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String ensurePwd = ensurePwdEdit.getText().toString().trim();
        // The checks run in this order, and only the first failure is shown.
        if (TextUtils.isEmpty(phone) || !FileUtils.isPhoneNumber(phone)) {
            showLoadingDialog("请输入正确的手机号");
        } else if (TextUtils.isEmpty(verifCode)) {
            showLoadingDialog("请输入验证码");
        } else if (!pwdValid) {
            showLoadingDialog("密码输入不合法，必须是数字和字母组合(8到12位)");
        } else if (!TextUtils.equals(pwd, ensurePwd)) {
            showLoadingDialog("两次密码必须一致");
        } else {
            showLoading("数据加载中..");
            // Both passwords are sent, and the reply arrives as task 18.
            findPwdService.findPwd(phone, verifCode, pwd, ensurePwd, this);
        }
    }

    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        super.handleResult2(responseInfo);
        if (responseInfo == null) {
            return;
        }
        switch (responseInfo.taskID) {
            case 18:
                hideLoading();
                // Shown before the result is inspected, so the server's message appears on failure
                // and success alike.
                showLoadingDialog(responseInfo.getMsg());
                if (responseInfo.getCode() == 0) {
                    MessageLite messageLite = responseInfo.getData();
                    // A success code without a FindPwdAns leaves the screen open.
                    if (messageLite == null || !(messageLite instanceof CloudMine.FindPwdAns)) {
                        break;
                    }
                    CloudMine.FindPwdAns findAns = (CloudMine.FindPwdAns) messageLite;
                    if (findAns.getIsSuccess()) {
                        // Logs in with the returned user data before closing the screen.
                        loginManager.login(LoginDataManager.toLocalUserData(findAns.getUserData()));
                        finish();
                    }
                }
                break;

            case 1:
                if (responseInfo.getCode() == 0) {
                    // This tag is what restoreCountdown later measures the elapsed time from.
                    loginManager.setAliasAndTag(phone, FindPwdActivity.class.getSimpleName());
                    countDownTimer.stopCountDown();
                    countDownTimer.startCountDown();
                } else {
                    showLoadingDialog(responseInfo.getMsg());
                    // After a failed send, the button becomes clickable again and reads as a
                    // re-fetch.
                    resetSendCode();
                }
                break;
        }
    }

    final void resetSendCode() {
        sendCodeLayout.setClickable(true);
        sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C1));
        sendCodeTv.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        // Stopped so the countdown doesn't keep running after the screen closes.
        countDownTimer.stopCountDown();
        super.onDestroy();
    }
}
