/*
 * Shows the WAIT_LAW_CASE cases and moves their deadlines forward between reloads. A pull-down
 * sends a task-list request tagged 114. A successful answer replaces tasks and offset, pushes the
 * list to the adapter and restarts a daemon Timer. Every 60,000 ms that timer posts work to the
 * list view's UI thread; the work rebuilds tasks with each deadline raised by 60,000 and shows the
 * copy. The timer is cancelled when the view is destroyed, and tapping a row opens
 * CaseDetailActivity.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WaitCaseListFragment extends BaseCaseListFragment {
    private CaseService service = CaseService.getInstance();
    private CloudCommon.OffSet offset;
    /**
     * The list last shown. It is replaced by an answer's list or by the timer's rebuilt copy, and
     * it is set to null when a code-0 answer carries no TaskListAns.
     */
    private List<CloudCase.Task> tasks = new ArrayList();     //  列表
    private Timer refreshTimer;        /*此处为倒计时控件,重新装载列表*/
    private RefreshTimerTask refreshTask;
    private CloudCase.Task.Builder taskBuilder = CloudCase.Task.newBuilder();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setRefreshing();
        // Binds the adapter to the still-empty list so it has data before the first answer
        // arrives.
        adapter.setData(tasks);
    }

    @Override
    public void onDestroyView() {
        // Stops further timer runs once the view is gone, since each run posts to listView.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroyView();
    }


    @Override
    protected void handleResult(ResponseInfo resp) {
        super.handleResult(resp);
        if (resp == null)
            return;

        switch (resp.taskID) {
            case 114: {
                if (resp.getCode() == 0) {
                    MessageLite respObj = resp.getData();
                    if ((respObj != null) && (respObj instanceof CloudCase.TaskListAns)) {
                        CloudCase.TaskListAns respAns = (CloudCase.TaskListAns) respObj;
                        // The answer's list is kept as is; the timer later swaps it for a new
                        // ArrayList instead of editing it.
                        tasks = respAns.getTaskListList();
                        offset = respAns.getOffset();
                        getInstance();
                    } else {
                        // A code-0 answer without a TaskListAns clears both list and offset, and
                        // this branch does not restart the timer.
                        tasks = null;
                        offset = null;
                    }
                    adapter.setData(tasks);
                    adapter.notifyDataSetChanged();
                }
                // Called for every 114 answer, including non-zero codes, always with false as the
                // second argument.
                listView.finishRefresh(true, false, null);
                break;
            }
            default:
                break;
        }
    }

    // 启动定时器，每分钟重新装载列表
    private void getInstance() {
        // Cancelling the old timer first keeps a single timer running. Without this, each answer
        // would add another timer and deadlines would rise by more than a minute per minute.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        // true makes the timer thread a daemon, so it does not keep the process alive.
        refreshTimer = new Timer(true);      //倒计时控件
        refreshTask = null;
        refreshTask = new RefreshTimerTask();
        // The first run comes 60,000 ms after scheduling, then one every 60,000 ms.
        refreshTimer.schedule(refreshTask, 60 * 1000, 60 * 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Only the task is cancelled; the next successful 114 answer cancels the timer and
        // schedules a fresh task. If there is no network or no successful answer, the deadline
        // updates stay stopped.
        if (refreshTimer != null && refreshTask != null) {
            refreshTask.cancel();
        }
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            service.getTaskList(114, loginManager.getUserId(), null, CloudCase.CaseType.WAIT_LAW_CASE, loginManager.getDepartmentType(), WaitCaseListFragment.this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    // 每次将各案件的截止时间加一分钟后重新装载列表
    private class RefreshTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread; the list is updated and shown on the UI thread.
            listView.post(new Runnable() {
                @Override
                public void run() {
            List<CloudCase.Task> taskTasks = new ArrayList<>();

            // With a null or empty list the run changes nothing.
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    CloudCase.Task task = tasks.get(i);
                    long deadLine = task.getDeadLine();
                    String title = task.getTitle();
                    String caseId = task.getCaseId();
                    // Example: a deadline of 1,000,000 becomes 1,060,000 after one run and
                    // 1,120,000 after two.
                    long tmps = deadLine + 60 * 1000;
                    // Each Task is copied whole with only its deadline moved.
                    taskTasks.add(task.toBuilder().setDeadLine(tmps).build());
                }

                // A fresh ArrayList replaces tasks, so the adapter receives a new list object on
                // each run.
                tasks = null;
                tasks = new ArrayList<>();
                tasks.addAll(taskTasks);
                final List<CloudCase.Task> shown = tasks;
                adapter.setData(shown);
                adapter.notifyDataSetChanged();
            }
                }
            });
        }
    }

    @Override
    public void onAction(String caseId) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        // case_type 4 goes with the WAIT_LAW_CASE list.
        intent.putExtra("case_type", 4);
        startActivity(intent);
    }
}
