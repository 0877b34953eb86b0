package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

/**
 * Shows a captured crash. It can display the crash details, mail them through a chooser, or
 * relaunch the app by package name.
 */
public class DebugInfoActivity extends AppBaseActivity implements View.OnClickListener {

    public static String EXTRA_CRASH_INFO = "INTENT_KEY_CRASH_INFO";
    public static String EXTRA_CRASH_PHONE_INFO = "INTENT_KEY_CRASH_PHONE_INFO";

    private String crashInfo;
    private String phoneInfo;
    private TextView phoneInfoText;
    private TextView crashInfoText;
    private View crashInfoLayout;
    private View debugLayout;
    private int detailExpanded = 1;
    private TextView detailToggleButton;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_debug_info);
        // Listeners and views are bound before the intent is read, so they are in place before
        // this screen can finish itself.
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.id_debug_detail_info).setOnClickListener(this);
        findViewById(R.id.id_debug_restart).setOnClickListener(this);
        findViewById(R.id.id_debug_info_finsh).setOnClickListener(this);
        findViewById(R.id.ib_debug_yangjk).setOnClickListener(this);
        findViewById(R.id.ib_debug_pengzk).setOnClickListener(this);
        findViewById(R.id.ib_debug_liqh).setOnClickListener(this);

        phoneInfoText = (TextView) findViewById(R.id.id_tv_phone_info);
        crashInfoText = (TextView) findViewById(R.id.id_tv_debug_info);
        detailToggleButton = (TextView) findViewById(R.id.id_debug_detail_info);
        crashInfoLayout = findViewById(R.id.id_activity_debug_info_crash_layout);
        debugLayout = findViewById(R.id.id_activity_debug_layout);
    }

    private void initData() {
        Intent intent = DebugInfoActivity.this.getIntent();
        // Without an intent there is nothing to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }
        crashInfo = intent.getStringExtra(EXTRA_CRASH_INFO);
        phoneInfo = intent.getStringExtra(EXTRA_CRASH_PHONE_INFO);
        // An empty or missing crash text also closes the screen. A missing phone info does not.
        if (TextUtils.isEmpty(crashInfo)) {
            finish();
        } else {
            showLoadingDialog("出错了...");
        }
    }

    /**
     * Mails the phone and crash info to the given recipients. The chooser leaves the choice of
     * mail app to the user.
     */
    private void sendFeedbackEmail(String[] emails) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
        intent.putExtra(android.content.Intent.EXTRA_CC, "123");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "测试版本异常捕获反馈");
        // A missing phoneInfo or crashInfo is joined as the text "null".
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "手机信息：\n" + phoneInfo + "\n异常信息：\n" + crashInfo);
        startActivity(Intent.createChooser(intent, "测试版本异常捕获反馈"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_debug_detail_info:
                // The texts are filled only on expanding, so they always show the current fields.
                if (detailExpanded == 1) {
                    crashInfoLayout.setVisibility(View.VISIBLE);
                    phoneInfoText.setText("手机信息\n" + phoneInfo);
                    crashInfoText.setText("详细bug信息\n" + crashInfo);
                    detailToggleButton.setText("隐藏详细信息");
                    // Re-measures the outer layout after the crash section becomes visible.
                    debugLayout.requestLayout();
                    detailExpanded = 0;
                } else {
                    crashInfoLayout.setVisibility(View.GONE);
                    detailExpanded = 1;
                    detailToggleButton.setText("显示详细信息");
                }
                break;
            case R.id.id_debug_restart:
                // With no launchable activity for the package, the screen stays open and only
                // shows a message.
                Intent intent = this.getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent == null) {
                    this.showLoadingDialog("restart is null");
                    break;
                }
                // CLEAR_TOP drops any activities above the launched one if it is already in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.id_debug_info_finsh:
                finish();
                break;
            case R.id.ib_debug_yangjk:
                this.sendFeedbackEmail(new String[]{"dev1@example.com"});
                break;
            case R.id.ib_debug_pengzk:
                this.sendFeedbackEmail(new String[]{"dev2@example.com"});
                break;
            case R.id.ib_debug_liqh:
                this.sendFeedbackEmail(new String[]{"dev3@example.com"});
                break;
        }
    }

    /**
     * 设置activity是否可滑动返回函数
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is off, so this screen is left only through its buttons or back.
        return false;
    }

}
