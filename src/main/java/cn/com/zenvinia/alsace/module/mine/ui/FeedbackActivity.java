/*
 * Collects a feedback message and sends it to the server together with device details. The report
 * carries the text, the user id, the device model, OS version, IMEI and the latest battery level,
 * plus whether it concerns the user's own phone or another number. A BatteryReceiver registered in
 * initViews keeps batteryLevel current and is unregistered in onDestroy. submit validates the
 * input before calling MineService.reportMsg, and a successful task 24 reply closes the screen.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.protocol.CloudDev;

import com.google.protobuf.MessageLite;

public class FeedbackActivity extends AppBaseActivity {

    private EditText contentEdit;
    private EditText otherPhoneEdit;
    /**
     * Holds text such as "74%", and stays null until the first battery broadcast arrives.
     */
    private String batteryLevel;
    private BatteryReceiver batteryReceiver;
    LinearLayout otherLayout;
    /**
     * True means the report is about the user's own phone; false makes otherPhoneEdit required in
     * submit. Nothing in this class assigns it after this initial value.
     */
    boolean isSelfPhone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    private void initViews() {
        setTitleText("反馈");
        showBackButton(new FeedbackBackListener(this));
        contentEdit = (EditText) findViewById(R.id.id_activity_feedback_content_edt);
        findViewById(R.id.id_activity_feedback_submit_fpl).setOnClickListener(new FeedbackSubmitListener(this));
        // Track the battery level so it can be sent with the report
        batteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it is registered rather than waiting for a change.
        registerReceiver(batteryReceiver,filter);
        TextView otherTv = (TextView) findViewById(R.id.id_activity_feedback_other_tv);
        otherTv.setText(Html.fromHtml("<font color = '#666666'>请输入</font>" +
                "<font color = '#333333'>【他人的】</font>" +
                "<font color = '#666666'>手机号：</font>"));
        otherPhoneEdit = (EditText) findViewById(R.id.id_activity_feedback_other_phone_edt);
        otherLayout = (LinearLayout) findViewById(R.id.id_activity_feedback_other_layout);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.id_activity_feedback_check_layout);
        radioGroup.setOnCheckedChangeListener(new FeedbackTypeCheckListener(this));

    }

    final void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showLoadingDialog("请先输入问题、意见或建议");
            return;
        }
        // Read and sent even for the user's own phone; it must be non-empty only when isSelfPhone
        // is false.
        String otherPhone = otherPhoneEdit.getText().toString().trim();
        if (!isSelfPhone) {
            if (TextUtils.isEmpty(otherPhone)) {
                showLoadingDialog("请输入他人的手机号");
                return;
            }
        }
        String phoneType = AppInfoUtils.getDeviceModel(this);
        String mobileVersion = AppInfoUtils.getOsVersion(this);
        String imei = AppInfoUtils.getImei(this);
        showLoading("提交中...");
        // The result comes back to handleResult2 as task 24.
        MineService.getInstance().reportMsg(LoginDataManager.getInstance().getUserId(),
                content, imei, batteryLevel, phoneType, mobileVersion, isSelfPhone, otherPhone, this);
    }

    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (info == null) {
            return;
        }
        switch (info.taskID) {
            case 24:
                hideLoading();
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudDev.ReportMsgAns) {
                        // On success the server's message is shown and the screen closes; the
                        // break skips the failure text below.
                        showLoadingDialog(((CloudDev.ReportMsgAns) data).getMsg());
                        finish();
                        break;
                    }
                }
                // Reached on a non-zero code or on a missing or wrongly typed reply.
                showLoadingDialog("提交失败,请重试");
                break;
        }

    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int current = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int total = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // Scaled to a percentage with integer division; for example, level 37 on scale 50
            // gives 37 * 100 / 50 = 74, stored as "74%".
            int percent = current * 100 / total;
            batteryLevel = percent + "%";

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver is only created once initViews has run.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }
}
