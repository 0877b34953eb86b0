package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mainFrame.service.MainFrameService;
import cn.com.zenvinia.alsace.module.mine.ui.LoginActivity;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.IntentUtils;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page. It shows account-status messages or the home item list, and passes the unread count
 * in each answer to MainActivity's badge.
 */
public class HomeFragment extends RefreshableFragment implements HomeItemAdapter.LinkClickListener {
    private static final String LOG_TAG = HomeFragment.class.getSimpleName();
    private final LoginDataManager loginManager = LoginDataManager.getInstance();
    private MainFrameService homeDataService = MainFrameService.getInstance();
    private HPullToRefreshListView homeListView;
    private HomeItemAdapter adapter;
    private TextView userNameText;
    private TextView userDeptText;
    private TextView contentText;
    private boolean firstLoad = true;
    /**
     * Guards against overlapping home-list requests. It is cleared when a 202 or 203 result
     * arrives, whatever its code.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        homeListView = (HPullToRefreshListView) view.findViewById(R.id.id_activity_main_lv);
        adapter = new HomeItemAdapter(getContext());
        adapter.setListener(this);
        showNoData(homeListView);
        ((ListView) homeListView.getRefreshableView()).setAdapter(adapter);
        userNameText = (TextView) view.findViewById(R.id.id_activity_main_user_name_tv);
        userDeptText = (TextView) view.findViewById(R.id.id_activity_main_user_dept_tv);
        contentText = (TextView) view.findViewById(R.id.id_activity_main_content_tv);

        view.findViewById(R.id.id_fragment_main_home_head_layout).setOnClickListener(new HeaderClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login state is posted at app start, before this page registers, so it is read here.
        onEventMainThread(new ConfigTypes.BooleanHolder(loginManager.isLoggedIn()));
        // Loads data from the database first, so the list has content before the network answer.
        homeDataService.queryDepartmentsFromDb(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void updateViewByAccountStatus() {
        // Only audit type 3 shows the list. Types 0, 1 and 2 and any unknown value hide it and
        // show a message in contentText.
        switch (loginManager.getAuditType()) {
            case 0:
                userDeptText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                homeListView.setVisibility(View.GONE);
                contentText.setText("账户非法，请联系管理员或重新登录");
                break;
            case 1:
                userDeptText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                homeListView.setVisibility(View.GONE);
                contentText.setText("您的账号正在审核");
                break;
            case 2:
                userDeptText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                homeListView.setVisibility(View.GONE);
                contentText.setText("审核不通过");
                break;
            case 3:
                userDeptText.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                homeListView.setVisibility(View.VISIBLE);
                break;
            default:
                userDeptText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                homeListView.setVisibility(View.GONE);
                contentText.setText("账户非法，请联系管理员");
        }
    }

    @Override
    public void onLinkClick(String key) {
        try {
            // A key with no matching activity makes createIntent or startActivity throw. The user
            // is then told to upgrade instead of the app crashing.
            startActivity(IntentUtils.createIntent(getActivity(), key));
        } catch (Exception e) {
            Log.e(LOG_TAG, key + "，activity不存在，或者未注册");
            e.printStackTrace();
            showToast("客户端版本过低，请升级后使用");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.BooleanHolder event) {
        if (event == null) {
            return;
        }
        try {
            // true re-evaluates the account status. false sends the user to login and finishes the
            // host activity.
            if (event.getValue()) {
                updateViewByAccountStatus();
            } else {
                showToast("请重新登录!");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        } catch (Throwable throwable) {
            // getActivity() is null once the fragment is detached. The catch absorbs the resulting
            // exception.
            throwable.printStackTrace();
        }
    }

    @Override
    protected void handleResult(ResponseInfo result) {
        super.handleResult(result);
        if (result == null) {
            return;
        }
        switch (result.taskID) {
            case 202:
            case 203: {
                loading = false;
                if (result.getCode() == 0) {
                    MessageLite msg = result.getData();
                    if (msg == null || !(msg instanceof CloudMine.HomeListAns)) {
                        break;
                    }
                    CloudMine.HomeListAns homeListAns = (CloudMine.HomeListAns) msg;
                    String linkUrl = homeListAns.getLinkUrl();
                    // A non-empty link in the answer only navigates; the rest of the answer is
                    // ignored.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        try {
                            startActivity(IntentUtils.createIntent(getActivity(), linkUrl));
                        } catch (Exception e) {
                            Log.e(LOG_TAG, linkUrl + "，activity不存在，或者未注册");
                            e.printStackTrace();
                        }
                        break;
                    }

                    // A changed user update time triggers a reload of the login data.
                    if (homeListAns.getUserUpdateTime() != loginManager.getUpdateTime()) {
                        loginManager.requestRefresh();
                    }
                    List<CloudMine.HomeItem> homeItemList = homeListAns.getHomeListList();
                    String responseInfo = homeListAns.getResponseInfo();
                    String welcomName = homeListAns.getWelcomName();
                    String welcomTitle = homeListAns.getWelcomTitle();
                    if (homeItemList != null && contentText != null) {
                        contentText.setVisibility(View.GONE);
                        homeListView.setVisibility(View.VISIBLE);
                        // An empty list with responseInfo shows that text instead. An empty list
                        // without it keeps the list visible with the adapter's previous data.
                        if (homeItemList != null && homeItemList.size() > 0) {
                            // The entry animation plays only on the first non-empty load, not on
                            // later refreshes.
                            if (firstLoad) {
                                firstLoad = false;
                                // set animation
                                Animation translateAnimation = AnimationUtils
                                        .loadAnimation(getActivity(), R.anim.home_list_item_show);
                                // A delay of 1f means each row starts after the previous row's
                                // full animation duration.
                                LayoutAnimationController animationController =
                                        new LayoutAnimationController(translateAnimation, 1f);
                                animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                homeListView.setLayoutAnimation(animationController);
                                ((ListView) homeListView.getRefreshableView()).setLayoutAnimation(
                                        animationController);
                            }
                            adapter.setData(homeItemList);
                        } else if (!TextUtils.isEmpty(responseInfo)) {
                            contentText.setVisibility(View.VISIBLE);
                            homeListView.setVisibility(View.GONE);
                            contentText.setText(responseInfo);
                        }
                    }
                    if (userNameText != null) {
                        userNameText.setText(welcomName);
                    }
                    // A non-empty title makes the department line visible even when the account
                    // status had hidden it.
                    if (userDeptText != null && !TextUtils.isEmpty(welcomTitle)) {
                        userDeptText.setText(welcomTitle);
                        userDeptText.setVisibility(View.VISIBLE);
                    }

                    String msgNum = homeListAns.getMsgNum();
                    FragmentActivity activity = getActivity();
                    // The count reaches the badge only while the host is MainActivity.
                    if (activity != null && activity instanceof MainActivity) {
                        ((MainActivity) activity).showMsgNum(msgNum);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void refresh() {
        // Clearing the flag first forces a new request even while one is in flight.
        loading = false;
        loadHomeData();
        // An empty group name triggers a reload of the login data alongside the list.
        if (TextUtils.isEmpty(loginManager.getGroupName())) {
            loginManager.requestRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads each time the page becomes visible. The loading flag keeps overlapping requests
        // from being sent.
        if (isVisibleToUser) {
            loadHomeData();
        }
    }

    private void loadHomeData() {
        if (!loading) {
            loading = true;
            homeDataService.queryDepartments(loginManager.getUserId(),
                    loginManager.getDepartmentType(), this);
        }
    }
}
