/*
 * Shows the LAWED_CASE cases, with pull-down refresh and load-more paging. A pull-down sends a
 * task-list request tagged 118 with no offset. Loading more sends one tagged 119 with the offset
 * kept from the last answer. handleResult tells the answers apart by taskID: a 118 answer replaces
 * the adapter's rows and a 119 answer appends to them, and both store the returned offset and end
 * the refresh. Tapping a row opens CaseDetailActivity for that case id.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

public class LawedCaseListFragment extends BaseCaseListFragment {

    private CaseService service = CaseService.getInstance();
    /**
     * Paging cursor taken from the latest TaskListAns. It stays null until such an answer arrives,
     * so a load-more sent before then carries a null offset.
     */
    private CloudCommon.OffSet offset;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setRefreshing();
    }

    @Override
    protected void handleResult(ResponseInfo resp) {
        super.handleResult(resp);
        if (resp == null)
            return;

        switch (resp.taskID) {
            case 118: {
                if (resp.getCode() == 0) {
                    MessageLite respObj = resp.getData();
                    if ((respObj != null) && (respObj instanceof CloudCase.TaskListAns)) {
                        CloudCase.TaskListAns respAns = (CloudCase.TaskListAns) respObj;
                        adapter.setData(respAns.getTaskListList());
                        offset = respAns.getOffset();
                    }
                }
                // Runs for every 118 answer, including non-zero codes and wrong data types, so a
                // failed refresh still ends.
                listView.finishRefresh(true, true, null);
                break;
            }
            case 119: {
                // Stays true when the code is not 0 or the data is not a TaskListAns. Only an
                // empty or null task list turns it false, and that value is passed to
                // finishRefresh.
                boolean havedData = true;
                if (resp.getCode() == 0) {
                    MessageLite respObj = resp.getData();
                    if ((respObj != null) && (respObj instanceof CloudCase.TaskListAns)) {
                        CloudCase.TaskListAns respAns = (CloudCase.TaskListAns) respObj;
                        if ((respAns.getTaskListList() != null) && (respAns.getTaskListList().size() > 0)) {
                            adapter.appendDatas(respAns.getTaskListList());
                            // The offset moves forward only when rows came back, so an empty page
                            // leaves the cursor where it was.
                            offset = respAns.getOffset();
                        } else {
                            havedData = false;
                        }
                    }
                }
                listView.finishRefresh(true, havedData, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            service.getTaskList(118, loginManager.getUserId(), null, CloudCase.CaseType.LAWED_CASE, loginManager.getDepartmentType(), LawedCaseListFragment.this);
        } else {
            showToast("请您检查手机是否联网！");
            // Without a network no request goes out and handleResult will not run, so the refresh
            // has to be ended here.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(final HPullToRefreshListView listView, HPullToRefreshListView.EventSource eventSource) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            service.getTaskList(119, loginManager.getUserId(), offset, CloudCase.CaseType.LAWED_CASE, loginManager.getDepartmentType(), LawedCaseListFragment.this);
            // true means a 119 request was sent, and its answer ends the load in handleResult.
            return true;
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
        return false;
    }

    @Override
    public void onAction(String caseId) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        // case_type 5 goes with the LAWED_CASE list.
        intent.putExtra("case_type", 5);
        startActivity(intent);
    }
}
