package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.update.UpdateChecker;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.RequestThrottle;
import cn.com.zenvinia.alsace.widgets.ViewPager.MainTabViewPager;
import cn.com.zenvinia.alsace.widgets.badge.StickyMsgBadge;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudAlert;
import cn.com.zenvinia.protocol.CloudMessage;

import com.google.protobuf.MessageLite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the home and message pages. It also owns the unread-message badge (msgNumText), which
 * showMsgNum drives.
 */
public class MainActivity extends AppBaseActivity {
    static final String LOG_TAG = MainActivity.class.getSimpleName();

    MainTabViewPager tabPager;
    private MainPagerAdapter pagerAdapter;
    View homeTab;
    View msgTab;
    TextView msgNumText;

    private RequestThrottle exitThrottle;
    MineService userInfoService = MineService.getInstance();
    LoginDataManager loginManager = LoginDataManager.getInstance();
    /**
     * Set by ResetMsgBadgeTask. While true, showMsgNum can hide the badge but not show a
     * count.
     */
    boolean msgRequestPending = false;

    // 上次刷新页面的时间
    private long lastRefreshTime = 0L;
    private UpdateChecker updateChecker = new UpdateChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initPager();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginManager.clearIfLoggedOut();
        updateChecker.attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pages are refreshed at most once per 60000 ms (60 s). lastRefreshTime starts at 0, so
        // the first onStart always refreshes.
        if (System.currentTimeMillis() - lastRefreshTime > 60000) {
            lastRefreshTime = System.currentTimeMillis();
            if (pagerAdapter != null) {
                pagerAdapter.refreshAll();
            }
        }

        // The count query runs on every start, unlike the throttled page refresh.
        userInfoService.fetchAlerts(loginManager.getUserId(), this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        updateChecker.detach();
        super.onDestroy();
    }

    private void initViews() {
        setTitleText("我的工作台");
        showRightRichButton("", R.mipmap.icon_setting, new OpenSettingsListener(this));

        tabPager = (MainTabViewPager) findViewById(R.id.id_main_view_page);
        msgNumText = (TextView) findViewById(R.id.id_main_view_tab_msg_num_text);
        // "0" hides the badge until a real count arrives.
        showMsgNum("0");

        homeTab = findViewById(R.id.id_main_view_tab_home);
        homeTab.setOnClickListener(new HomeTabClickListener(this));

        msgTab = findViewById(R.id.id_main_view_tab_msg);
        msgTab.setOnClickListener(new MsgTabClickListener(this));
    }

    private void initPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        tabPager.setAdapter(pagerAdapter);
        // Paging swipe is off, so the tab buttons are the only way to switch pages.
        tabPager.setPagingSwipeEnable(false);
        tabPager.setCurrentItem(0);
        homeTab.setSelected(true);
        msgTab.setSelected(false);
        tabPager.addOnPageChangeListener(new TabPageChangeListener(this));

        StickyMsgBadge stickyBadge = new StickyMsgBadge(this, msgNumText, R.layout.view_sticky);
        stickyBadge.setOnShowAction(new ShowMsgBadgeTask(this));
        stickyBadge.setOnDismissAction(new ResetMsgBadgeTask(this));
        stickyBadge.setOnStartAction(new MainTabShowTask(this));
    }

    /**
     * 设置Activity可否滑动返回
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * An empty string or "0" hides the badge. Any other text is shown as is, unless a request is
     * pending.
     */
    public void showMsgNum(String s) {
        if (TextUtils.isEmpty(s) || s.equals("0")) {
            msgNumText.setVisibility(View.GONE);
        } else {
            if (!msgRequestPending) {
                msgNumText.setVisibility(View.VISIBLE);
                msgNumText.setText(s);
            }
        }
    }

    public void decreaseMsgNum() {
        try {
            // Decrements the shown count and floors it at 0. For example, "3" becomes "2", and "0"
            // stays 0, which hides the badge. Non-numeric text throws and is swallowed, leaving
            // the badge unchanged.
            int num = Integer.valueOf(msgNumText.getText().toString()) - 1;
            num = num < 0 ? 0 : num;
            showMsgNum(num + "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result == null) {
            return;
        }
        switch (result.taskID) {
            case 20: {
                if (result.getCode() == 0) {
                    MessageLite msg = result.getData();
                    if (msg != null && msg instanceof CloudMessage.MessageReadAns) {
                        CloudMessage.MessageReadAns countAns = (CloudMessage.MessageReadAns) msg;
                        if (countAns.getIsSuccess()) {
                            // This runs before the pending flag is cleared below. A non-zero count
                            // in this answer is therefore not shown while the flag is still set;
                            // only a hide takes effect.
                            showMsgNum(countAns.getMsgNum());
                            pagerAdapter.markAllMessagesRead();
                        }
                    }
                }
                // Cleared whatever the result code, so a failed answer does not lock the badge.
                msgRequestPending = false;
                break;
            }
            case 23: {
                if (result.getCode() == 0) {
                    MessageLite msg = result.getData();
                    if (msg == null || !(msg instanceof CloudAlert.AlertAns)) {
                        break;
                    }
                    CloudAlert.AlertAns alertAns = (CloudAlert.AlertAns) msg;
                    List<CloudAlert.AlertItem> alertList = alertAns.getAlertListList();
                    // Only the first alert is shown. Further items and an empty list are ignored.
                    if (alertList != null && alertList.size() > 0) {
                        CloudAlert.AlertItem alertItem = alertList.get(0);
                        showConfirmDialog(alertItem.getTitle(), alertItem.getContent(),
                                alertItem.getCancelTitle(), alertItem.getOkTitle(),
                                new AlertActionCallback(this, alertItem));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the throttle only when the activity is finishing or hideImageGallery
        // returns false.
        if (isFinishing() || !hideImageGallery()) {
            if (exitThrottle == null) {
                exitThrottle = new RequestThrottle(this,
                        getString(R.string.exit_to_home));
            }
            // moveTaskToBack keeps the activity alive and only sends the task to the background.
            // When embedded, the parent activity's task is moved instead.
            if (exitThrottle.tryAcquire()) {
                Activity parent;
                if (getParent() != null) {
                    parent = getParent();
                } else {
                    parent = this;
                }
                parent.moveTaskToBack(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RefreshEvent event) {
        // Events can arrive before the pager exists; those are dropped.
        if (event == null || pagerAdapter == null) {
            return;
        }
        pagerAdapter.refreshAll();
    }
}
