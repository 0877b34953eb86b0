/*
 * Shows the audit sub-groups of the logged-in user's group in a pull-to-refresh list, and opens a
 * detail screen when a group is tapped. A pull-down refresh calls MineService.fetchSubGroups, and
 * the reply comes back through handleResult2 as task 25, whose SubGroupAns list replaces the
 * adapter's data. The activity stays registered on the EventBus from onCreate to onDestroy, so an
 * AuditSavedEvent posted by the detail screen after a save starts a fresh refresh. Paging is
 * switched off, and the whole list arrives in one fetch.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudAuthorize;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditListActivity extends AppBaseActivity implements AuditListAdapter.ItemClickListener,
        HPullToRefreshListView.LoadMoreListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private HPullToRefreshListView listView;
    private MineService auditService = MineService.getInstance();
    private AuditListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_list);
        // Registered here and unregistered in onDestroy, so save events are only received while
        // this screen exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitleText("审核列表");
        showBackButton(new AuditListFinishListener(this));
        listView = (HPullToRefreshListView) findViewById(R.id.id_activity_audit_list_lv);
        adapter = new AuditListAdapter(this);
        adapter.setListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setHasMoreInitially(true);
        listView.getRefreshableView().setAdapter(adapter);
        // setRefreshing puts the list into its refreshing state, which calls onPullDownToRefresh,
        // so this line performs the first fetch.
        listView.setRefreshing();
        showNoData(listView);
    }

    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (info == null) {
            return;
        }
        switch (info.taskID) {
            case 25:
                if (info.getCode() == 0) {
                    MessageLite messageLite = info.getData();
                    if (messageLite != null && messageLite instanceof CloudAuthorize.SubGroupAns) {
                        CloudAuthorize.SubGroupAns sta = (CloudAuthorize.SubGroupAns) messageLite;
                        // Replaces the adapter contents as a whole rather than appending to them.
                        adapter.setData(sta.getGroupListList());
                    }
                }
                // Runs whether or not the reply succeeded, so a failed or empty reply still ends
                // the refresh.
                listView.finishRefresh(true, false, null);
                break;
        }
    }

    @Override
    public void onItemClick(CloudAuthorize.SubGroupItem item) {
        Intent intent = new Intent(AuditListActivity.this, AuditListDetailActivity.class);
        // The group reaches AuditListDetailActivity under the key "SubGroupItem", which that
        // screen reads back in initData.
        intent.putExtra("SubGroupItem", item);
        startActivity(intent);

    }

    // Reload the list once an audit group has been saved
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.AuditSavedEvent event) {
        if (null == event) {
            return;
        }
        // Entering the refreshing state again reruns onPullDownToRefresh and with it the fetch.
        listView.setRefreshing();
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView hPullToRefreshListView, HPullToRefreshListView.EventSource eventSource) {
        // Always false, so nothing past the first fetch is requested, even though
        // setHasMoreInitially(true) was set.
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView hPullToRefreshListView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Fetches for the logged-in user's group id; the result is delivered to this
            // activity's handleResult2.
            auditService.fetchSubGroups(LoginDataManager.getInstance().getGroupId(), this);
        } else {
            showLoadingDialog("请您检查手机是否联网！");
            // Without a network no reply will come, so the refresh is closed here right away.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
