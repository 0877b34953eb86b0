/*
 * Shows the unoversight case list and keeps its rows in the tasks list that is passed to the
 * adapter. Pull-down clears the offset and sends request 112; load-more sends request 115 with the
 * saved offset; handleResult replaces or appends rows by task id. After replies, a daemon Timer
 * runs RefreshTask every minute; it rebuilds each task on the main thread and hands the new list
 * to the adapter. Each new request cancels the pending task, and onDestroyView cancels the timer;
 * a SuperviseCaseRefreshEvent re-runs the pull-down.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnoversightCaseFragment extends BaseCaseListFragment {
    private CaseService taskRequester = CaseService.getInstance();

    /**
     * Paging cursor for load-more. It is cleared before each pull-down and when a pull-down reply
     * has no task list data.
     */
    private CloudCommon.OffSet offset;

    /**
     * Passed to the adapter in onViewCreated and after each change. handleResult and RefreshTask
     * may replace it with a new list or with null.
     */
    private List<CloudCase.Task> tasks = new ArrayList<>();

    private CloudCase.Task.Builder taskBuilder = CloudCase.Task.newBuilder();

    /**
     * Created by getInstance and cancelled in onDestroyView. refreshTask holds the task it
     * currently runs.
     */
    private Timer refreshTimer;
    private RefreshTask refreshTask;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        listView.setRefreshing();
        // Shows the current rows at once. setRefreshing above begins a pull-down, whose reply
        // fills the list later.
        adapter.setData(tasks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the timer thread together with the view, so RefreshTask no longer posts to a list
        // view that is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Delivered on the main thread. Any error from setRefreshing is printed and swallowed.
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
        super.handleResult(info);

        if (info == null) {
            return;
        }

        CloudCase.TaskListAns result;
        switch (info.taskID) {
            case 112: //下拉刷新
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudCase.TaskListAns) {
                        result = (CloudCase.TaskListAns) data;
                        // tasks may be null after an earlier reply without list data, so it is
                        // recreated before the new rows are copied in.
                        if (tasks == null){
                            tasks = new ArrayList<CloudCase.Task>();
                        }
                        // Clearing first makes a pull-down replace the rows rather than add to
                        // them.
                        tasks.clear();
                        tasks.addAll(result.getTaskListList());
                        offset = result.getOffset();
                        // Restarts the one-minute timer only when a successful pull-down brought
                        // list data.
                        getInstance();
                    }else{
                        // With tasks left null, the adapter receives null, and the next load-more
                        // sends no offset.
                        tasks = null;
                        offset = null;
                    }
                    // Runs for every successful reply, including the null case. A nonzero code
                    // skips this and keeps the old rows.
                    adapter.setData(tasks);
                    adapter.enableStatus();
                }

                listView.finishRefresh(true, true, null);
                break;

            case 115: //加载更多
                boolean hasMore = true;
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudCase.TaskListAns) {
                        result = (CloudCase.TaskListAns) data;

                        if (result.getTaskListList()!=null && result.getTaskListList().size()>0){
                            if (tasks == null) {
                                tasks = new ArrayList<CloudCase.Task>();
                            }
                            tasks.addAll(result.getTaskListList());
                            adapter.setData(tasks);
                            offset = result.getOffset();
                        }else{
                            hasMore = false;
                        }
                    }
                }

                listView.finishRefresh(true, hasMore, null);
                // Unlike the pull-down branch, this restarts the timer after every load-more
                // reply, including failures and empty pages.
                getInstance();
                break;

            default:
                break;
        }
    }

    //启动定时器，每分钟更新一次列表
    private void getInstance(){
        // Cancelling the old timer first keeps a single timer thread. The new timer is a daemon,
        // so it does not keep the process alive.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        refreshTimer = new Timer(true);

        refreshTask = null;
        refreshTask = new RefreshTask();
        // 60 * 1000 = 60,000 ms is used for both the first delay and the period, so the first run
        // comes one minute after scheduling.
        refreshTimer.schedule(refreshTask,60 * 1000, 60 * 1000);
    }

    /**
     * Fires on the timer thread and posts the rebuild to the main thread. It rebuilds each task with its deadline moved 60,000 ms later, so
     * 1,000,000 becomes 1,060,000; every other field is kept. The list is shown on the main
     * thread.
     */
    private class RefreshTask extends TimerTask {

        @Override
        public void run() {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    List<CloudCase.Task> tasks1 = new ArrayList<>();
                    // A null or empty list does nothing, and the adapter is left untouched.
                    if (tasks!=null && tasks.size()>0) {
                        for (int i = 0; i < tasks.size(); i++) {
                            CloudCase.Task task = tasks.get(i);
                            long deadLine = task.getDeadLine();
                            deadLine = deadLine + 60*1000;
                            String title = task.getTitle();
                            String caseId = task.getCaseId();
                            // Protocol buffer messages are immutable, so each task is rebuilt
                            // through toBuilder with the new deadline.
                            tasks1.add(task.toBuilder().setDeadLine(deadLine).build());
                        }
                        // The rebuilt copies go into a fresh list, which replaces tasks before it
                        // reaches the adapter.
                        tasks = null;
                        tasks = new ArrayList<>();
                        tasks.addAll(tasks1);
                        adapter.setData(tasks);
                        adapter.enableStatus();
                    }
                }
            });
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Cancels only the scheduled task. The timer is replaced by getInstance once a reply
        // arrives.
        if (refreshTimer!=null && refreshTask!=null){
            refreshTask.cancel();
        }

        // A null offset makes the request ask for the first page.
        offset = null;

        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            taskRequester.getTaskList(112, loginManager.getUserId(), offset, CloudCase.CaseType.UNOVERSIGHT_CASE, loginManager.getDepartmentType(), this);
        }else{
            // Offline, no request is sent, and the minute updates stay stopped because the task
            // was cancelled above.
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
        if (refreshTimer!=null && refreshTask!=null){
            refreshTask.cancel();
        }

        boolean result;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // The reply returns to handleResult under task id 115. The offset is null if the last
            // pull-down had no list data.
            taskRequester.getTaskList(115, loginManager.getUserId(), offset, CloudCase.CaseType.UNOVERSIGHT_CASE, loginManager.getDepartmentType(), this);
            result = true;
        }else{
            showToast("请您检查手机是否联网！");
            refreshView.finishRefresh(true, true, null);
            // Declines the load-more after ending the refresh state. The timer task cancelled
            // above is not restarted on this path.
            result = false;
        }

        return result;
    }

    @Override
    public void onAction(String caseID) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseID);
        // Row taps from TaskAdapter arrive here, and case_type 2 is sent with the case id to the
        // detail screen.
        intent.putExtra("case_type", 2);
        startActivity(intent);
    }
}
