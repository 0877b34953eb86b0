/*
 * Shows the oversight case list and loads it from the case service in pages. Pull-down sends
 * request 113 with no offset, and load-more sends request 116 with the offset saved from the last
 * reply. handleResult matches each reply by task id, replaces or appends adapter rows, stores the
 * new offset and ends the list's refresh state. A SuperviseCaseRefreshEvent re-runs the pull-down
 * while the view exists, and tapping a row opens the case detail screen.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OversightCaseFragment extends BaseCaseListFragment {
    private CaseService taskRequester = CaseService.getInstance();
    /**
     * Paging cursor taken from the last reply that carried task list data. It stays null until
     * such a reply arrives.
     */
    private CloudCommon.OffSet offset;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SuperviseCaseRefreshEvents reload
        // the list only while the view exists.
        EventBus.getDefault().register(this);

        //首次加载，刷新列表
        listView.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list view can be touched directly. Any error from
     * setRefreshing is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.SuperviseCaseRefreshEvent event) {
        if (event != null) {
            try {
                //刷新列表
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleResult(ResponseInfo info) {
        // The base class handles the reply first. A null reply stops here after that.
        super.handleResult(info);

        if (info == null) {
            return;
        }

        CloudCase.TaskListAns result;
        switch (info.taskID) {
            case 113: //下拉刷新
                // A nonzero code leaves the adapter and the offset unchanged, but the refresh is
                // still ended below.
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudCase.TaskListAns) {
                        result = (CloudCase.TaskListAns) data;
                        adapter.setData(result.getTaskListList());
                        offset = result.getOffset();
                    }else{
                        // A reply without TaskListAns data clears the adapter by passing null. The
                        // saved offset is kept.
                        adapter.setData(null);
                    }
                }

                // The second argument is the has-more flag, so every pull-down re-enables
                // load-more.
                listView.finishRefresh(true, true, null);
                break;

            case 116: //加载更多
                // Load-more stays enabled on errors and on replies without list data. Only a
                // successful reply with an empty task list turns it off.
                boolean hasMore = true;
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudCase.TaskListAns) {
                        result = (CloudCase.TaskListAns) data;

                        // An empty page keeps the old offset and sets hasMore to false.
                        if (result.getTaskListList()!=null && result.getTaskListList().size()>0){
                            adapter.appendDatas(result.getTaskListList());
                            offset = result.getOffset();
                        }else{
                            hasMore = false;
                        }
                    }
                }

                listView.finishRefresh(true, hasMore, null);
                break;

            default:
                break;
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Without a connection no request is sent. The toast asks the user to check the network,
        // and the refresh state is ended so the list does not stay refreshing.
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // The null offset asks for the first page. The reply returns to handleResult under
            // task id 113.
            taskRequester.getTaskList(113, loginManager.getUserId(), null, CloudCase.CaseType.OVERSIGHT_CASE, loginManager.getDepartmentType(), this);
        }else{
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
        boolean result;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Sends the saved offset, which is still null if no page with list data has loaded
            // yet.
            taskRequester.getTaskList(116, loginManager.getUserId(), offset, CloudCase.CaseType.OVERSIGHT_CASE, loginManager.getDepartmentType(), this);
            result = true;
        }else{
            showToast("请您检查手机是否联网！");
            // On this offline path, the method ends the refresh state and then declines the
            // load-more by returning false.
            refreshView.finishRefresh(true, true, null);
            result = false;
        }

        return result;
    }

    @Override
    public void onAction(String caseID) {
        // TaskAdapter routes a row tap here with that row's case id, and case_type 3 is sent along
        // with it to the detail screen.
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseID);
        intent.putExtra("case_type", 3);
        startActivity(intent);
    }
}
