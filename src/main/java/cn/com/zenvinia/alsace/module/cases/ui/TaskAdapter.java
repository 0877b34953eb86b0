/*
 * List adapter that binds CloudCase.Task items into rows with title, deadline text and
 * classification. getView reuses rows through a TaskViewHolder stored as the row tag, binds the
 * task and attaches a new TaskItemClickListener for that row's task. After enableStatus, rows also
 * show an oversight or remind-state logo and a green tip dot; otherwise the logo is cleared and
 * the other dot is shown.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudCase;

/**
 * Task adapter
 */
public class TaskAdapter extends SuperBaseAdpter<CloudCase.Task> {

    /**
     * Package-private and set through setActionListener; null until then.
     */
    TaskActionListener actionListener;
    /**
     * Off until enableStatus is called; nothing in this class turns it off again.
     */
    private boolean statusEnabled = false;
    private int overtimeColor, remainingColor;

    public TaskAdapter(Context context) {
        super(context);
        overtimeColor = context.getResources().getColor(R.color.C10);
        remainingColor = context.getResources().getColor(R.color.C3);
    }

    public void setActionListener(TaskActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Turns status display on for rows bound from now on; always returns true.
     */
    public boolean enableStatus() {
        return statusEnabled = true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        // Child views are looked up only for newly inflated rows; recycled rows read the holder
        // back from their tag.
        if (convertView == null) {
            holder = new TaskViewHolder();
            convertView = inflater.inflate(R.layout.item_task_adapter, parent, false);
            holder.tipView = (ImageView) convertView.findViewById(R.id.id_item_task_tip_iv);
            holder.logoView = (ImageView) convertView.findViewById(R.id.id_item_task_logo_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.id_item_task_title_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.id_item_task_time_tv);
            holder.typeView = (TextView) convertView.findViewById(R.id.id_item_task_type_tv);
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        CloudCase.Task task = getItem(position);
        bindItem(task, holder, position);
        // A new listener on every bind keeps a recycled row from acting on the task it showed
        // before.
        convertView.setOnClickListener(new TaskItemClickListener(this, task));
        return convertView;
    }

    private void bindItem(CloudCase.Task task, TaskViewHolder holder, int position) {

        holder.titleView.setText(task.getTitle());
        long time = task.getDeadLine();
        String timeValue = "剩余 ";
        // Zero or negative deadlines get the first prefix and remainingColor, positive ones the
        // second prefix and overtimeColor.
        if (time <= 0) {
            holder.timeView.setTextColor(remainingColor);
        } else {
            timeValue = "超时 ";
            holder.timeView.setTextColor(overtimeColor);
        }
        timeValue += formatRemaining(time);
        holder.timeView.setText(timeValue);
        //设置标记的
        if (statusEnabled) {
            // Each branch sets both logo and tip, so a recycled row never keeps the previous
            // task's images. Example: not oversight, deadline 100, remind time 500 gives the
            // transparent logo.
            if (task.getIsOversight()) {
                holder.logoView.setBackgroundResource(R.mipmap.icon_case_d);
            } else {
                if(time<task.getRemindTime()){
                    holder.logoView.setBackgroundResource(R.drawable.transparent);
                }else{
                    holder.logoView.setBackgroundResource(R.mipmap.icon_case_c);
                }
            }
            //设置状态的
            holder.tipView.setImageResource(R.drawable.shape_green_point);
        } else {
            holder.logoView.setBackgroundResource(R.drawable.transparent);
            // With status off, the time color goes back to remainingColor even for positive
            // deadlines.
            holder.timeView.setTextColor(remainingColor);
            holder.tipView.setImageResource(R.drawable.shape_c3_point);
        }
        holder.typeView.setText(task.getCaseClassified());
    }

    /**
     * Drops the sign and leftover seconds, then splits the time into days, hours and minutes; e.g.
     * 3600000 ms gives 3600 s, day 0, hour 1, minute 0, so "0天1时0分".
     */
    private String formatRemaining(long time) {

        if (time < 0) {
            time = Math.abs(time);
        }

        time = time / 1000;

        long day = time / (3600 * 24);

        long hour = time / 3600 - day * 24;

        long minute = time % 3600 / 60;
        long second = time % 60;
        return day + "天" + hour + "时" + minute + "分";

    }

    /**
     * Cached row views, stored as the row's tag in getView.
     */
    class TaskViewHolder {
        ImageView tipView, logoView;
        TextView titleView, timeView, typeView;
    }

    /**
     * Single callback taking an action string; an implementation is attached through
     * setActionListener.
     */
    interface TaskActionListener {

        void onAction(String action);
    }
}
