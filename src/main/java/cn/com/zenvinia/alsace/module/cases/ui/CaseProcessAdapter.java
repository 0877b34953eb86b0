/*
 * Builds one list row per CloudCase.CaseProcess, filling a step number, title, manager, note and
 * the optional cost time, phone, arrival, completion and total time fields. getView inflates
 * item_task_process only when no recycled row is offered, caches the row's child views in a
 * ProcessViewHolder stored as the row's tag, and then binds the item at the given position.
 * Optional fields are hidden when their text is empty.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudCase;

/**
 * 案件处理详情列表
 */
public class CaseProcessAdapter extends SuperBaseAdpter<CloudCase.CaseProcess> {

    public CaseProcessAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessViewHolder holder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // each child view is looked up once; later calls read the views back from the tag instead
        // of calling findViewById again.
        if (convertView == null) {
            holder = new ProcessViewHolder();
            convertView = inflater.inflate(R.layout.item_task_process, parent, false);

            holder.stepTv = (TextView) convertView.findViewById(R.id.id_item_task_process_step_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.id_item_task_process_title_tv);
            holder.costTimeTv = (TextView) convertView.findViewById(R.id.id_item_task_process_costTime_tv);
            holder.managerTv = (TextView) convertView.findViewById(R.id.id_item_task_process_manager_tv);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.id_item_task_process_phone_tv);
            holder.comeTimeTv = (TextView) convertView.findViewById(R.id.id_item_task_process_comeTime_tv);
            holder.completeTimeTv = (TextView) convertView.findViewById(R.id.id_item_task_process_completeTime_tv);
            holder.totalTimeTv = (TextView) convertView.findViewById(R.id.id_item_task_process_total_time_tv);
            holder.noteTv = (TextView) convertView.findViewById(R.id.id_item_task_process_note_tv);

            holder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.id_item_task_process_tab_phone_ll);
            holder.comeTimeLayout = (LinearLayout) convertView.findViewById(R.id.id_item_task_process_tab_comeTime_ll);
            holder.totalTimeLayout = (LinearLayout) convertView.findViewById(R.id.id_item_task_process_total_time_layout);
            holder.completeTimeLayout = (LinearLayout) convertView.findViewById(R.id.id_item_task_process_tab_completeTime_ll);
            convertView.setTag(holder);
        } else {
            holder = (ProcessViewHolder) convertView.getTag();
        }
        // Step numbers count down from the list size: with 5 items, position 0 shows "5" and
        // position 4 shows "1".
        CloudCase.CaseProcess caseProcess = getItem(position);
        //根据列表大小和position展示步骤数
        holder.stepTv.setText((getCount() - position) +"");
        holder.titleTv.setText(caseProcess.getTitle());
        // Each optional field sets its visibility in both branches because rows are recycled;
        // setting only GONE would leave a reused row hidden for a later item that has the value,
        // and TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(caseProcess.getCostTime())){
            holder.costTimeTv.setVisibility(View.GONE);
        }else{
            holder.costTimeTv.setVisibility(View.VISIBLE);
            holder.costTimeTv.setText("用时：" + caseProcess.getCostTime());
        }
        holder.managerTv.setText(caseProcess.getManagerName());
        // The phone, arrival, completion and total time fields hide their enclosing LinearLayout,
        // while the cost time hides only its TextView.
        if(TextUtils.isEmpty(caseProcess.getPhoneNum())){
            holder.phoneLayout.setVisibility(View.GONE);
        }else{
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.phoneTv.setText(caseProcess.getPhoneNum());
        }
        if(TextUtils.isEmpty(caseProcess.getComeTime())){
            holder.comeTimeLayout.setVisibility(View.GONE);
        }else{
            holder.comeTimeLayout.setVisibility(View.VISIBLE);
            holder.comeTimeTv.setText(caseProcess.getComeTime());
        }
        if(TextUtils.isEmpty(caseProcess.getCompletedTime())){
            holder.completeTimeLayout.setVisibility(View.GONE);
        }else{
            holder.completeTimeLayout.setVisibility(View.VISIBLE);
            holder.completeTimeTv.setText(caseProcess.getCompletedTime());
        }
        if(TextUtils.isEmpty(caseProcess.getTotalTime())){
            holder.totalTimeLayout.setVisibility(View.GONE);
        }else{
            holder.totalTimeLayout.setVisibility(View.VISIBLE);
            holder.totalTimeTv.setText(caseProcess.getTotalTime());
        }
        holder.noteTv.setText(caseProcess.getNote());
        return convertView;
    }

    /**
     * Holds a row's looked-up child views so a recycled row can be rebound without searching its
     * view tree again.
     */
    class ProcessViewHolder {
        TextView stepTv;
        TextView titleTv;
        TextView costTimeTv;
        TextView managerTv;
        TextView phoneTv;
        TextView comeTimeTv;
        TextView totalTimeTv;
        TextView noteTv;
        TextView completeTimeTv;

        LinearLayout phoneLayout;
        LinearLayout comeTimeLayout;
        LinearLayout totalTimeLayout;
        LinearLayout completeTimeLayout;

    }
}
