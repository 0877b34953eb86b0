package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudCase;

/**
 * 点击任务列表项的监听事件
 */
class TaskItemClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final CloudCase.Task task;

    TaskItemClickListener(TaskAdapter adapter, CloudCase.Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Passes only the case ID to the listener that was set on the adapter.
        adapter.actionListener.onAction(task.getCaseId());
    }
}
