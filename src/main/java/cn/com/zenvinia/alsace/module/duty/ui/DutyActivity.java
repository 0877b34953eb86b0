/*
 * Shows the duty knowledge screen: a titled page with a back button and a pull-to-refresh list
 * holding one blank row. The adapter reports a row tap back to this activity through
 * OnRegulationClickListener, and onRegulationClick opens WebActivity on the regulations page.
 */
package cn.com.zenvinia.alsace.module.duty.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.cases.model.TaskBean;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ConstantConfig;

import java.util.ArrayList;
import java.util.List;

public class DutyActivity extends AppBaseActivity implements DutyAdapter.OnRegulationClickListener {
    private HPullToRefreshListView listView;
    private DutyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mduty);
        initViews();
    }

    private void initViews() {
        String title = this.getIntent().getStringExtra("title");
        // Falls back to the fixed title when the intent has no "title" extra or it is empty.
        setTitleText(TextUtils.isEmpty(title) ? "责权知识库" : title);
        showBackButton(new DutyCloseClickListener(this));

        listView = (HPullToRefreshListView) this.findViewById(R.id.id_activity_mduty_lv);
        adapter = new DutyAdapter(this);
        adapter.setListener(this);
        ListView imListView = listView.getRefreshableView();
        imListView.setAdapter(adapter);
        // createTasks gives one default TaskBean, so the list shows exactly one row. The row's
        // content comes from the item layout alone, because getView never reads the bean.
        adapter.setData(createTasks());
    }

    private List<TaskBean> createTasks() {
        List<TaskBean> list = new ArrayList();
        list.add(new TaskBean());
        return list;
    }


    @Override
    public void onRegulationClick() {
        // Opens the regulations page in WebActivity with a fixed title; the "web" setting may point
        // its address at another server.
        startActivity(WebActivity.newIntent(this, ConstantConfig.webUrl("http://203.0.113.10/map_2.0/H171/HealthManagementRegulations.jsp"), "权责知识库", true));
    }
}
