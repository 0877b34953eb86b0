/*
 * Changes the logged-in user's phone number using a new number, a verification code sent to that
 * number, and a password. Editing any of the three fields reruns afterTextChanged, which enables
 * submit only when all three are non-empty. Sending a code goes through MineService.sendVerifCode.
 * On a successful task 1 reply, the number is recorded under a tag and a countdown starts that
 * keeps the send button disabled; restoreCountdown reads the same tag on the next launch to resume
 * it. Submitting calls MineService.changePhone, and a successful task 21 reply logs the user in
 * with the returned data and closes the screen.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class ChangePhoneNumActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText numEdit;
    private EditText verCodeEdit;
    private EditText pwdEdit;
    private FocusPressLayout submitLayout;
    FocusPressLayout sendCodeLayout;
    private TextView submitTv;
    TextView sendCodeTv;
    private String phoneNum;
    private LoginDataManager loginManager = LoginDataManager.getInstance();
    private MineService mineService = MineService.getInstance();
    /**
     * Ticks every 1000 ms across ConstantConfig.TIMECOUNTDOWN milliseconds, and is stopped in
     * onDestroy.
     */
    private AppCountDownTimer countDownTimer = new ChangePhoneCountDownTimer(this, ConstantConfig.TIMECOUNTDOWN, 1000L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_num);
        initViews();
        // Must follow initViews, because it disables sendCodeLayout and recolours sendCodeTv,
        // which are assigned there.
        restoreCountdown();
    }

    private void initViews() {
        setTitleText("修改手机号");
        showBackButton(new ChangePhoneBackListener(this));
        numEdit = (EditText) findViewById(R.id.id_activity_change_num_num_edt);
        numEdit.addTextChangedListener(this);
        verCodeEdit = (EditText) findViewById(R.id.id_activity_change_num_verCode_edt);
        verCodeEdit.addTextChangedListener(this);
        pwdEdit = (EditText) findViewById(R.id.id_activity_change_num_pwd_edt);
        pwdEdit.addTextChangedListener(this);
        submitTv = (TextView) findViewById(R.id.id_activity_change_num_submit_tv);
        submitLayout = (FocusPressLayout) findViewById(R.id.id_activity_change_num_submit_fpl);
        submitLayout.setOnClickListener(this);
        submitLayout.setClickable(false);
        sendCodeLayout = (FocusPressLayout) findViewById(R.id.id_find_pwd_send_code_layout);
        sendCodeLayout.setOnClickListener(this);
        sendCodeTv = (TextView) findViewById(R.id.id_findPwd_send_code);
    }

    // Resume the send-code countdown if a code was sent less than a minute ago
    private void restoreCountdown() {
        // Uses FindPwdActivity's simple name as the tag, which is the same tag that both
        // FindPwdActivity and this class's task 1 handler write, so a code sent from either screen
        // blocks resending on both.
        String className = FindPwdActivity.class.getSimpleName();
        long elapsedMillis = loginManager.getTagElapsedMillis(className);
        // The remaining time is the full countdown minus the time since the tag was set; for
        // example, 20000 ms elapsed resumes with TIMECOUNTDOWN − 20000, and once elapsed reaches
        // TIMECOUNTDOWN nothing is restored.
        long countDownTime = ConstantConfig.TIMECOUNTDOWN - elapsedMillis;
        if (countDownTime > 0) {
            countDownTimer.stopCountDown();
            sendCodeLayout.setClickable(false);
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            countDownTimer.resumeCountDown(countDownTime);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped here so the countdown doesn't keep running after the screen closes.
        countDownTimer.stopCountDown();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are read on every change, whichever field changed, because the button
        // depends on them together.
        String num = numEdit.getText().toString().trim();
        String verCode = verCodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Only emptiness is checked here, so a badly formatted number still enables submit.
        if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(verCode) && !TextUtils.isEmpty(pwd)) {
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
            case R.id.id_activity_change_num_submit_fpl:
                submitChange();
                break;
        }
    }

    protected void sendCode() {
        // Kept in a field because the task 1 reply needs the number the code was sent to, not
        // whatever the field holds later.
        phoneNum = numEdit.getText().toString().trim();
        // Invalid numbers never reach the service, and the button is disabled only once a request
        // is really sent.
        if (FileUtils.isPhoneNumber(phoneNum)) {
            sendCodeLayout.setClickable(false);
            sendCodeTv.setText("正在发送");
            sendCodeTv.setBackgroundColor(getResources().getColor(R.color.C5));
            mineService.sendVerifCode(phoneNum, this);
        } else {
            showLoadingDialog("请输入正确的手机号");
        }
    }

    private void submitChange() {
        // No checks run here; submit is reachable only while afterTextChanged has left the button
        // clickable with all three fields filled.
        String num = numEdit.getText().toString().trim();
        String verCode = verCodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        showLoading("提交修改中...");
        // Arguments are passed in the order user id, code, password, new number; the reply arrives
        // as task 21.
        mineService.changePhone(loginManager.getUserId(), verCode, pwd, num, this);
    }

    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        super.handleResult2(responseInfo);

        if (responseInfo == null) {
            return;
        }
        switch (responseInfo.taskID) {
            case 21: {
                hideLoading();
                if (responseInfo.getCode() == 0) {
                    MessageLite messageLite = responseInfo.getData();
                    if (messageLite != null && messageLite instanceof CloudMine.ChangePhoneAns) {
                        CloudMine.ChangePhoneAns changeAns = (CloudMine.ChangePhoneAns) messageLite;
                        if (changeAns.getIsSuccess()) {
                            // The stored login is replaced with the user data from the reply
                            // before the screen closes.
                            loginManager.login(LoginDataManager.toLocalUserData(changeAns.getUserData()));
                            finish();
                        }
                    }
                }
                // Runs after every task 21 reply, success or not, so the server's message is
                // always shown.
                showLoadingDialog(responseInfo.getMsg());
                break;
            }

            case 1:
                if (responseInfo.getCode() == 0) {
                    loginManager.setAliasAndTag(phoneNum, FindPwdActivity.class.getSimpleName());
                    countDownTimer.stopCountDown();
                    // Restarted at full length after a successful send; the tag written just above
                    // is what restoreCountdown measures from.
                    countDownTimer.startCountDown();
                } else {
                    showLoadingDialog(responseInfo.getMsg());
                    // After a failed send, the button is clickable again and reads as a re-fetch.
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

}
