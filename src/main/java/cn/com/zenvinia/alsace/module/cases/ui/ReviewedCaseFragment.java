/*
 * Shows the user's reviewed cases as a paged list. Request 123 loads the first page with no offset
 * on pull-down, and request 124 loads the next page with the offset saved from the previous reply.
 * handleResult routes each reply by taskID to replace or append adapter rows. A
 * ReviewCaseRefreshEvent reloads the list while the view exists, and choosing a case opens
 * CaseDetailActivity.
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

public class ReviewedCaseFragment extends BaseCaseListFragment {

    private CaseService requester;
    /**
     * Paging cursor taken from each successful reply with a TaskListAns; it is null before the
     * first page, so an early load-more sends null.
     */
    private CloudCommon.OffSet offset;

    public ReviewedCaseFragment(){
        requester = CaseService.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, which keeps event delivery tied to
        // the view's lifetime.
        EventBus.getDefault().register(this);
        listView.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ReviewCaseRefreshEvent (a review submitted) reloads the list. Errors from refresh are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.ReviewCaseRefreshEvent event) {
        if (event != null) {
            try {
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleResult(ResponseInfo response){
        super.handleResult(response);
        if (response != null){
            switch(response.taskID){
                case 123:{
                    // An error code leaves the rows unchanged; the refresh is still finished below
                    // so the indicator stops.
                    if(response.getCode() == 0){
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            CloudCase.TaskListAns taskListAns = (CloudCase.TaskListAns)data;
                            adapter.setData(taskListAns.getTaskListList());
                            offset = taskListAns.getOffset();
                        }else{
                            // A successful reply with no TaskListAns body empties the list while
                            // the old offset is kept.
                            adapter.setData(null);
                        }
                    }
                    // The first page finishes with false as its second argument, the same value
                    // the load-more branch passes when a page came back empty.
                    listView.finishRefresh(true, false, null);
                    break;
                }
                case 124:{
                    // Only a successful reply whose page holds no rows sets hasData to false;
                    // errors and missing bodies keep it true.
                    boolean hasData = true;
                    if(response.getCode() == 0){
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            CloudCase.TaskListAns taskListAns = (CloudCase.TaskListAns)data;
                            if(taskListAns.getTaskListList() != null && taskListAns.getTaskListList().size() > 0){
                                adapter.appendDatas(taskListAns.getTaskListList());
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
    public void onPullDownToRefresh(PullToRefreshBase refreshView){
        // Offline, a toast is shown and the refresh is finished at once instead of sending a
        // request.
        if(NetworkUtil.isNetworkConnected(DbProvider.getContext())){
            requester.getTaskList(123, loginManager.getUserId(), null, CloudCase.CaseType.REVIEWED_CASE, loginManager.getDepartmentType(), this);
        }else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source){
        // Returns true only when request 124 was sent; offline, the load is closed and false is
        // returned.
        boolean trueLoadMore = false;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            requester.getTaskList(124, loginManager.getUserId(), offset, CloudCase.CaseType.REVIEWED_CASE, loginManager.getDepartmentType(), this);
            trueLoadMore = true;
        } else {
            showToast("请您检查手机是否联网！");
            refreshView.finishRefresh(true, true, null);
        }
        return trueLoadMore;
    }

    @Override
    public void onAction(String caseId) {
        // Opens the detail screen with case_type 7 and the case id as extras.
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_type", 7);
        intent.putExtra("case_id", caseId);
        startActivity(intent);
    }

}
