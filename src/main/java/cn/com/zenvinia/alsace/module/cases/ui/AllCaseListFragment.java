/*
 * Pages through bike cases and opens a case's detail screen on tap. A pull-down asks for the first
 * page with no cursor, and load-more asks for the next page with the saved cursor. handleResult
 * routes each answer by its task id, either replacing or extending the adapter's rows. The owning
 * screen sets the filters, which are read again on every request.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigChangedEvent;
import cn.com.zenvinia.alsace.module.cases.network.CaseDataManager;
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
 * A page of CaseListAllActivity: the cases of one unit (group), time range and area in one state,
 * loaded one page at a time with an offset cursor. firstTask asks for the first page, firstTask +
 * 1 for the next.
 */
public abstract class AllCaseListFragment extends BaseCaseListFragment {

    /**
     * Every list request goes through this shared instance, with this fragment as the callback.
     */
    private final CaseDataManager requester = CaseDataManager.getInstance();
    private final String state;
    private final int firstTask;
    private final int caseType;
    /**
     * Any filter may be null, meaning any value. A change applies from the next request and does
     * not alter the rows already shown.
     */
    private String groupId;
    private String startTime;
    private String endTime;
    private String area;
    /**
     * Cursor from the last non-empty page; null until the first answer.
     */
    private CloudCommon.OffSet offset;

    /**
     * @param state    CaseInfo's state code: 0 untreated, 1 unreviewed, 2 reviewed
     * @param caseType the case_type the detail screen gets for a tapped row
     */
    AllCaseListFragment(String state, int firstTask, int caseType) {
        this.state = state;
        this.firstTask = firstTask;
        this.caseType = caseType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its list view exists.
        EventBus.getDefault().register(this);
        // Starts the first-page load as soon as the view exists.
        listView.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** A turned case changes its unit, so the page loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigChangedEvent event) {
        listView.setRefreshing();
    }

    @Override
    protected void handleResult(ResponseInfo response) {
        super.handleResult(response);
        if (response == null) {
            return;
        }
        MessageLite data = response.getData();
        // ans is non-null only for a successful answer of the expected type; a failed code or any
        // other message leaves it null.
        CloudCase.BikeCaseListAns ans = response.getCode() == 0 && data instanceof CloudCase.BikeCaseListAns
                ? (CloudCase.BikeCaseListAns) data : null;
        if (response.taskID == firstTask) {
            // A failed first page keeps the old rows and cursor. A successful one without a usable
            // message clears both the rows and the cursor.
            if (response.getCode() == 0) {
                adapter.setData(ans == null ? null : ans.getTaskListList());
                offset = ans == null ? null : ans.getOffset();
            }
            listView.finishRefresh(true, true, null);
        } else if (response.taskID == firstTask + 1) {
            // Stays true when the request fails, so load-more can be tried again.
            boolean hasData = true;
            // For example, a next page with 20 rows appends them and moves the cursor on, while
            // one with 0 rows keeps the cursor and passes false as the more-data flag.
            if (ans != null) {
                if (ans.getTaskListCount() > 0) {
                    adapter.appendDatas(ans.getTaskListList());
                    offset = ans.getOffset();
                } else {
                    hasData = false;
                }
            }
            listView.finishRefresh(true, hasData, null);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // The null offset asks again from the start; the saved cursor changes only when the
            // answer arrives.
            requester.loadCaseList(firstTask, loginManager.getUserId(), groupId, startTime, endTime, area, state, null, this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Returns true once the next-page request is sent. Without a network the refresh is
            // finished at once, and false reports that no load started.
            requester.loadCaseList(firstTask + 1, loginManager.getUserId(), groupId, startTime, endTime, area, state, offset, this);
            return true;
        }
        showToast("请您检查手机是否联网！");
        refreshView.finishRefresh(true, true, null);
        return false;
    }

    @Override
    public void onAction(String caseId) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        // The detail screen gets the tapped case's id and this page's caseType under these keys.
        intent.putExtra("case_id", caseId);
        intent.putExtra("case_type", caseType);
        startActivity(intent);
    }
}
