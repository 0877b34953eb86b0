/*
 * Shows the user's cases under review in one unpaged list loaded by request 121. Each successful
 * reply replaces the tasks field and restarts a daemon Timer. Every minute, that timer's task
 * posts to the main thread a rebuild of the list with each deadline moved on by 60000 ms, then
 * rebinds the adapter. A pull-down cancels that task before reloading, onDestroyView cancels and
 * drops the timer, and a ReviewCaseRefreshEvent reloads the list.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewingCaseFragment extends BaseCaseListFragment {

    private CaseService requester;
    private Timer refreshTimer;
    private DeadlineRefreshTask refreshTask;
    /**
     * Tasks bound to the adapter and shared with the timer task; empty at first, replaced by each
     * reply and each tick, and null after a reply without a TaskListAns.
     */
    private List<CloudCase.Task> tasks;
    private CloudCase.Task.Builder taskBuilder;

    public ReviewingCaseFragment(){
        requester = CaseService.getInstance();
        tasks = new ArrayList<CloudCase.Task>();
        taskBuilder = CloudCase.Task.newBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        listView.setRefreshing();
        // Binds the initial empty list so the adapter has data before request 121 answers.
        adapter.setData(tasks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling stops future ticks from posting to a destroyed view; nulling the field means
        // a later pull-down skips cancelling the task.
        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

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
        if(response != null){
            switch(response.taskID){
                case 121:{
                    if(response.getCode() == 0){
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            tasks = ((CloudCase.TaskListAns) data).getTaskListList();
                            // Restarts the minute ticks so they work on the tasks just received.
                            getInstance();
                        }else{
                            // With no TaskListAns body the adapter is cleared; any running timer
                            // keeps ticking over the null list, which changes nothing.
                            tasks = null;
                        }
                        adapter.setData(tasks);
                        adapter.enableStatus();
                    }
                    listView.finishRefresh(true, false, null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void getInstance(){
        if(refreshTimer != null){
            refreshTimer.cancel();
        }
        refreshTimer = null;
        // Any earlier timer is cancelled first so only one runs; Timer(true) uses a daemon thread,
        // with the first tick 60000 ms after scheduling and then one every 60000 ms.
        refreshTimer = new Timer(true);
        refreshTask = null;
        refreshTask = new DeadlineRefreshTask();
        refreshTimer.schedule(refreshTask, 60000L, 60000L);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView){
        if(refreshTimer != null && refreshTask != null){
            // Stops the minute task before reloading; a successful reply schedules a new one
            // through getInstance.
            refreshTask.cancel();
        }
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            requester.getTaskList(121, loginManager.getUserId(), null, CloudCase.CaseType.REVIEWING_CASE, loginManager.getDepartmentType(), this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onAction(String caseId) {
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        // Opens the detail screen with case_type 6 and the case id.
        intent.putExtra("case_type", 6);
        intent.putExtra("case_id", caseId);
        startActivity(intent);
    }

    /** Every minute moves each task's deadline on by one minute and shows the list again. */
    private class DeadlineRefreshTask extends TimerTask {
        /**
         * Runs on the timer's thread and rebuilds and shows the list on the main thread. Unlike the pending list, it does not pass tasks to the
         * activity.
         */
        @Override
        public void run() {
            listView.post(new Runnable() {
                @Override
                public void run() {
            List<CloudCase.Task> tempTasks = new ArrayList<CloudCase.Task>();
            // A null or empty list makes the tick a no-op, and the adapter is not touched.
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    CloudCase.Task originTask = tasks.get(i);
                    long originTime = originTask.getDeadLine();
                    long newTime = originTime + 60000L;
                    String title = originTask.getTitle();
                    String caseId = originTask.getCaseId();
                    String caseClassified = originTask.getCaseClassified();
                    // Each task is rebuilt through toBuilder because protobuf messages are
                    // immutable; a deadline D becomes D + 60000, so after two ticks it is D +
                    // 120000.
                    tempTasks.add(originTask.toBuilder().setDeadLine(newTime).build());
                }
                //本次循环内容抹掉
                tasks = null;
                // The copies go into a fresh ArrayList that becomes both the shared tasks and the
                // adapter's data.
                tasks = new ArrayList<CloudCase.Task>();
                tasks.addAll(tempTasks);

                final List<CloudCase.Task> shown = tasks;

                        adapter.setData(shown);

                        adapter.enableStatus();
            }
                }
            });
        }
    }

}
