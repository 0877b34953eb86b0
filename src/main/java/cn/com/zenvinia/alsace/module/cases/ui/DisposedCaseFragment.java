/*
 * Shows the user's disposed cases as a paged list. A pull-down sends request 102 for the first
 * page with no offset, and load-more sends request 104 with the offset kept from the last reply.
 * handleResult tells the two replies apart by taskID, replacing or appending adapter rows and
 * saving the new offset. The list also reloads on a HandleCaseRefreshEvent while the view exists,
 * and tapping a case opens CaseDetailActivity.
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

/**
 * 已办案件
 */
public class DisposedCaseFragment extends BaseCaseListFragment {

    private CaseService requester;
    /**
     * Paging cursor from the latest successful reply; it stays null until the first page arrives,
     * so a load-more before that sends null.
     */
    private CloudCommon.OffSet offset;

    public DisposedCaseFragment() {
        requester = CaseService.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so a recreated view
        // registers again without a double registration, which EventBus rejects.
        EventBus.getDefault().register(this);
        // Starts a refresh straight away so the list is filled on first show.
        listView.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any HandleCaseRefreshEvent (a case returned or finished) reloads the list. Errors from refresh are printed and swallowed so
     * event delivery goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.HandleCaseRefreshEvent event) {
        if (event != null) {
            try {
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleResult(ResponseInfo response) {
        super.handleResult(response);
        if (response != null) {
            switch (response.taskID){
                case 102:{
                    // A non-zero code leaves the current rows as they are, but the refresh
                    // indicator is still finished below.
                    if (response.getCode() == 0){
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            CloudCase.TaskListAns taskListAns = (CloudCase.TaskListAns) data;
                            adapter.setData(taskListAns.getTaskListList());
                            //保存获取下一页所需的关键参数
                            offset = taskListAns.getOffset();
                        }else{
                            // A successful reply without a TaskListAns body clears the list, and
                            // offset keeps its old value.
                            adapter.setData(null);
                        }
                    }
                    listView.finishRefresh(true, true, null);
                    break;
                }
                case 104:{
                    // hasData stays true on an error code or a missing body and only turns false
                    // when a successful page holds no rows; that flag is what finishRefresh
                    // receives.
                    boolean hasData = true;
                    if (response.getCode() == 0) {
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            CloudCase.TaskListAns taskListAns = (CloudCase.TaskListAns)data;
                            if(taskListAns.getTaskListList() != null && taskListAns.getTaskListList().size() > 0){
                                adapter.appendDatas(taskListAns.getTaskListList());
                                //保存获取下一页所需的关键参数
                                offset = taskListAns.getOffset();
                            }else{
                                hasData = false;
                            }
                        }
                    }
                    listView.finishRefresh(true, hasData, null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Offline, no request is made and the refresh is finished at once so the indicator does
        // not keep spinning.
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            requester.getTaskList(102, loginManager.getUserId(), null, CloudCase.CaseType.DISPOSED_CASE, loginManager.getDepartmentType(), this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
        // Returns true only when a next-page request was actually sent; offline, the load is
        // closed immediately and false is returned.
        boolean trueLoadMore = false;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            requester.getTaskList(104, loginManager.getUserId(), offset, CloudCase.CaseType.DISPOSED_CASE, loginManager.getDepartmentType(), this);
            trueLoadMore = true;
        } else {
            showToast("请您检查手机是否联网！");
            refreshView.finishRefresh(true, true, null);
        }
        return trueLoadMore;
    }

    @Override
    public void onAction(String caseId) {
        // Opens the detail screen with the case id and the fixed case_type 1 as extras.
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        intent.putExtra("case_type", 1);
        startActivity(intent);
    }
}
