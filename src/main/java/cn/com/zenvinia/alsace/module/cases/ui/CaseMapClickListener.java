/*
 * Opens CaseMapActivity when clicked and passes the activity's pending tasks as the
 * "case_list_data" extra. When that list is null or empty it shows a toast and starts nothing.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.view.View;

/**
 * 地图查看
 */
class CaseMapClickListener implements View.OnClickListener {
    final CaseListActivity activity;

    CaseMapClickListener(CaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tasks == null || activity.tasks.size() == 0) {
            activity.showToast("暂无待处置案件展示!");
        } else {
            Intent intent = new Intent(activity, CaseMapActivity.class);
            intent.putExtra("case_list_data", activity.tasks);
            activity.startActivity(intent);
        }
    }
}
