/*
 * Lists case statistics per bike company for a date range and leads to the export screen and the
 * per-group list screen. onCreate wires the pickers and buttons, then queries once with empty
 * start and end times; search repeats the query with the picked range after checking that a start
 * time is set. A reply with task ID 135 and code 0 refills the list and rebuilds bikeGroups, which
 * the 导出 button hands to CaseExportActivity. Tapping a row opens CaseListAllActivity filtered to
 * that row's group and the current range.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.cases.model.BikeGroupBean;
import cn.com.zenvinia.alsace.module.cases.network.CaseDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.DateTimePicker.DateTimePicker;
import cn.com.zenvinia.alsace.widgets.ListView.LinearLayoutForListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.ResultData;
import cn.com.zenvinia.library.util.DateUtil;
import cn.com.zenvinia.protocol.CloudCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车案件统计页面
 */

public class CaseStatisticsActivity extends AppBaseActivity implements StatisticsSelectListener{

    private final CaseDataManager requestManager = CaseDataManager.getInstance();
    private LinearLayoutForListView listView;
    private StatisticsAdapter adapter;
    TextView startTimeView;
    TextView endTimeView;
    DateTimePicker dateTimePicker;
    String startTime;
    String endTime;
    /**
     * Null until a reply carries a non-empty list; while it is null, the export screen receives
     * null for "bike" and shows an empty group spinner.
     */
    ArrayList<BikeGroupBean> bikeGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_statistics);
        initView();
        loadData();
    }

    private void initView() {
        setTitleText("单车案件统计");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passes bikeGroups as it stands at the moment of the tap, so groups appear only after a
        // statistics reply has filled it.
        showRightTextButton("导出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaseStatisticsActivity.this, CaseExportActivity.class);
                intent.putParcelableArrayListExtra("bike", bikeGroups);
                startActivity(intent);
            }
        });

        listView =  (LinearLayoutForListView) findViewById(R.id.id_activity_case_statistics_lv);
        listView.init();
        adapter = new StatisticsAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // The same fixed start and current-time end as the area and export screens; the first load
        // does not use these values.
        startTime = "2017-12-01 00:00:00";
        endTime = DateUtil.formatTime(System.currentTimeMillis());

        startTimeView = (TextView) findViewById(R.id.id_activity_statistics_start_tv);
        startTimeView.setText(startTime);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker = new DateTimePicker(CaseStatisticsActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        startTime = time;
                        startTimeView.setText(startTime);
                    }
                });
                dateTimePicker.show();
            }
        });
        endTimeView = (TextView) findViewById(R.id.id_activity_statistics_end_tv);
        endTimeView.setText(endTime);
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker = new DateTimePicker(CaseStatisticsActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        endTime = time;
                        endTimeView.setText(endTime);
                    }
                });
                dateTimePicker.show();
            }
        });

        findViewById(R.id.id_activity_statistics_search_fpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    search();
            }
        });

        // This second button skips the empty start check and the loading dialog, but its reply
        // still goes through handleResult2.
        findViewById(R.id.id_activity_case_statistics_search_fpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestManager.requestStatistics(LoginDataManager.getInstance().getUserId(), startTime, endTime,CaseStatisticsActivity.this);
            }
        });
    }

    /**
     * Uses the full-screen loading view rather than the dialog, and sends empty times instead of
     * the default range; handleResult2 hides both kinds of indicator.
     */
    private void loadData() {
        showLoadingView();
        queryStatistics(LoginDataManager.getInstance().getUserId(),"","");
    }

    final void search(){
            // Only the start time is checked; an empty end time is sent as it is.
            if(TextUtils.isEmpty(startTime)){
                showToast("请先选择开始时间，再进行查询");
            }else{
                showLoadingDialog("查询中");
                queryStatistics(LoginDataManager.getInstance().getUserId(),startTime,endTime);
            }
    }

    /**
     * The arguments go into the request, not the fields with the same names.
     */
    private void queryStatistics(String userId, String startTime, String endTIme){
        requestManager.requestStatistics(userId, startTime,endTIme, this);
    }

    @Override
    protected void handleResult2(ResponseInfo response) {
        super.handleResult2(response);
        ResultData result = new ResultData(response);
        if(result != null){
            switch (result.taskID){
                case 135:
                    // Both indicators are hidden whatever the code, since either the first load or
                    // a search may have shown one.
                    hideLoadingView();
                    hideLoading();
                    if(result.getCode() == 0){
                        Object object = result.getData();

                        // Clearing first means that a successful reply of another type, or one
                        // with null data, leaves the list empty rather than showing stale rows.
                        adapter.setData(null);
                        listView.setAdapter(adapter);

                        if(object != null && object instanceof CloudCase.BikeCaseStatisticsAns){
                            CloudCase.BikeCaseStatisticsAns ans = (CloudCase.BikeCaseStatisticsAns) object;
                            List<CloudCase.BikeCaseStatistics> list = ans.getListList();
                            adapter.setData(list);
                            listView.setAdapter(adapter);

                            // bikeGroups is rebuilt only from a non-empty list, with one entry per
                            // row holding its company name and group id; an empty list keeps the
                            // previous groups.
                            if(list != null && list.size()>0){
                                bikeGroups = new ArrayList<BikeGroupBean>();
                                for(CloudCase.BikeCaseStatistics s : list){
                                    bikeGroups.add(new BikeGroupBean(s.getBikeCompany(), s.getGroupId()));
                                }
                            }

                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onStatisticsSelected(CloudCase.BikeCaseStatistics statistics) {
        // Sends no "area" extra, so the list screen's area filter is null; the title and group id
        // come from the tapped row, and the range from the current fields.
        Intent intent = new Intent(this, CaseListAllActivity.class);
        intent.putExtra("title", statistics.getBikeCompany());
        intent.putExtra("groupId", statistics.getGroupId());
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }
}
