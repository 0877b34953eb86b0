/*
 * Shows the user's pending cases in one unpaged list loaded by request 101, and hands the same
 * tasks to the hosting CaseListActivity. Each successful load restarts a daemon Timer that, every
 * minute, rebuilds the task list with each deadline moved on by 60000 ms and rebinds the adapter
 * on the main thread. The tasks field is shared between handleResult and that timer task. A
 * pull-down cancels the running task before reloading, onDestroyView cancels the timer, and the
 * list reloads on HandleCaseRefreshEvent and ConfigChangedEvent.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigChangedEvent;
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

public class PendingCaseFragment extends BaseCaseListFragment {

    private CaseService requester;
    private Timer refreshTimer;
    private DeadlineRefreshTask refreshTask;
    /**
     * Tasks currently bound to the adapter: an empty list at first, replaced by each reply and
     * each timer tick, and null after a reply without a TaskListAns.
     */
    private List<CloudCase.Task> tasks;
    private CloudCase.Task.Builder taskBuilder;

    public PendingCaseFragment(){
        requester = CaseService.getInstance();
        tasks = new ArrayList<CloudCase.Task>();
        taskBuilder = CloudCase.Task.newBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        listView.setRefreshing();
        adapter.setData(tasks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops further ticks from posting work to a view that is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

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

    /** A turned case leaves this user's list, so the list loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigChangedEvent event) {
        listView.setRefreshing();
    }

    @Override
    protected void handleResult(ResponseInfo response){
        super.handleResult(response);
        if(response != null){
            switch (response.taskID){
                case 101:{
                    if(response.getCode() == 0){
                        MessageLite data = response.getData();
                        if(data != null && data instanceof CloudCase.TaskListAns){
                            tasks = ((CloudCase.TaskListAns)data).getTaskListList();
                            showTasks(tasks);
                            // Restarts the minute ticks from this reply, so every later tick works
                            // on these new tasks.
                            getInstance();
                        }else{
                            // Without a TaskListAns body the adapter is cleared and the activity
                            // is not updated.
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

    /** Passes the tasks on to the hosting activity. */
    private void showTasks(List<CloudCase.Task> tasks) {
        if (getActivity() != null) {
            // The cast requires the host to be a CaseListActivity; any other host throws
            // ClassCastException.
            CaseListActivity activity = (CaseListActivity) getActivity();
            activity.setTasks(tasks);
        }
    }

    private void getInstance(){
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        // Timer(true) runs on a daemon thread; the first tick comes 60000 ms after scheduling and
        // then every 60000 ms.
        refreshTimer = new Timer(true);
        refreshTask = null;
        refreshTask = new DeadlineRefreshTask();
        refreshTimer.schedule(refreshTask, 60000L, 60000L);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView){
        if(refreshTimer != null && refreshTask != null){
            // Stops the minute task before reloading; a successful reply schedules a fresh one
            // through getInstance.
            refreshTask.cancel();
        }
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            requester.getTaskList(101, loginManager.getUserId(), null, CloudCase.CaseType.DEFAULT_CASE, loginManager.getDepartmentType(), this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onAction(String caseId) {
        // Opens the detail screen with the case id and the fixed case_type 0.
        Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        intent.putExtra("case_type", 0);
        startActivity(intent);
    }

    /** Every minute moves each task's deadline on by one minute and shows the list again. */
    private class DeadlineRefreshTask extends TimerTask {
        /**
         * Runs on the timer's own thread; the list is rebuilt and shown on the main thread.
         */
        @Override
        public void run() {
            listView.post(new Runnable() {
                @Override
                public void run() {
            List<CloudCase.Task> tempTasks = new ArrayList<CloudCase.Task>();
            // With a null or empty list the tick changes nothing and the adapter is left alone.
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    CloudCase.Task originTask = tasks.get(i);
                    long originTime = originTask.getDeadLine();
                    long newTime = originTime + 60000L;
                    String title = originTask.getTitle();
                    String caseId = originTask.getCaseId();
                    String caseClassified = originTask.getCaseClassified();
                    // Protobuf messages are immutable, so each task is copied through toBuilder
                    // with the new deadline; a deadline D becomes D + 60000, and after three ticks
                    // D + 180000.
                    tempTasks.add(originTask.toBuilder().setDeadLine(newTime).build());
                }
                //本次循环内容抹掉
                tasks = null;
                // A fresh ArrayList replaces the list just read, so the adapter and the activity
                // receive a list separate from the previous one.
                tasks = new ArrayList<CloudCase.Task>();
                tasks.addAll(tempTasks);

                final List<CloudCase.Task> shown = tasks;

                        adapter.setData(shown);

                        adapter.enableStatus();

                        // Also passes the rebuilt list to the activity so it sees the moved
                        // deadlines.
                        showTasks(shown);
            }
                }
            });
        }
    }

}
