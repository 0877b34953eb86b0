/*
 * Shows case counts per area for a date range and lets the user drill into one area's case list.
 * Bike groups arrive as the "bike" intent extra and fill a spinner whose selection sets title and
 * groupId; two date pickers set startTime and endTime, and the search button sends all three to
 * CaseDataManager. onCreate runs one query straight away with an empty group id. When a reply with
 * task ID 137 and code 0 carries area statistics, the adapter is refilled, and a tapped row
 * reaches onAreaSelected, which opens CaseListAllActivity with the current filters and that row's
 * area.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.cases.model.BikeGroupBean;
import cn.com.zenvinia.alsace.module.cases.network.CaseDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.DateTimePicker.DateTimePicker;
import cn.com.zenvinia.alsace.widgets.ListView.LinearLayoutForListView;
import cn.com.zenvinia.alsace.widgets.Spinner.MaterialSpinner;
import cn.com.zenvinia.alsace.widgets.Spinner.SpinnerItem;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.ResultData;
import cn.com.zenvinia.library.util.DateUtil;
import cn.com.zenvinia.protocol.CloudCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车案件区域统计页面
 */

public class CaseAreaStatisticsActivity extends AppBaseActivity implements AreaSelectListener{
    /**
     * Requests pass this activity as the callback, so replies arrive in handleResult2 below.
     */
    private final CaseDataManager requestManager = CaseDataManager.getInstance();

    private MaterialSpinner bikeSpinner;
    private LinearLayoutForListView listView;
    private AreaStatisticsAdapter adapter;

    /**
     * These fields are shared by the listeners, the search button and onAreaSelected; they hold
     * the latest picks, which can differ from the filters behind the rows on screen if the user
     * changes them without searching again.
     */
    TextView startTimeView;
    TextView endTimeView;
    DateTimePicker dateTimePicker;
    String startTime;
    String endTime;
    /**
     * groupId and title stay null until the spinner reports a selection.
     */
    String groupId;
    String title;
    private ArrayList<BikeGroupBean> bikeGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_area_statistics);
        initView();
        loadData();
    }

    private void initView(){
        setTitleText("单车案件区域统计");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra yields null, and the spinner is then given an empty list.
        bikeGroups = getIntent().getParcelableArrayListExtra("bike");
        List<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();
        if(bikeGroups != null){
            for(BikeGroupBean b: bikeGroups){
                spinnerItems.add(new SpinnerItem(b.getName(), b.getGroupId()));
            }

        }
        bikeSpinner = (MaterialSpinner) findViewById(R.id.id_activity_area_statistics_bike_sp);
        bikeSpinner.setItems(spinnerItems);
        bikeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerItem>() {
            // A pick only stores the group's name and id; no query is sent until the search button
            // is pressed.
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerItem item) {
                title = item.getName();
                groupId = item.getValue();
            }
        });
        findViewById(R.id.id_activity_area_statistics_search_fpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryStatistics(startTime, endTime, groupId);
            }
        });
        // The default range runs from a fixed start up to the current time, and the end is
        // formatted by DateUtil.
        startTime = "2017-12-01 00:00:00";
        endTime = DateUtil.formatTime(System.currentTimeMillis());

        startTimeView = (TextView) findViewById(R.id.id_activity_area_statistics_start_tv);
        startTimeView.setText(startTime);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh picker, and its callback writes the field and the
                // label together so the two stay in step.
                dateTimePicker = new DateTimePicker(CaseAreaStatisticsActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        startTime = time;
                        startTimeView.setText(startTime);
                    }
                });
                dateTimePicker.show();
            }
        });
        endTimeView = (TextView) findViewById(R.id.id_activity_area_statistics_end_tv);
        endTimeView.setText(endTime);
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the start picker, applied to endTime.
                dateTimePicker = new DateTimePicker(CaseAreaStatisticsActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        endTime = time;
                        endTimeView.setText(endTime);
                    }
                });
                dateTimePicker.show();
            }
        });

        listView = (LinearLayoutForListView) findViewById(R.id.id_activity_case_area_statistics_lv);
        listView.init();
        adapter = new AreaStatisticsAdapter(this);
        // Registering this activity as listener is what routes row taps to onAreaSelected.
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    private void  loadData(){
        // The first query passes an empty group id explicitly, because groupId is still null at
        // this point.
        queryStatistics(startTime, endTime, "");
    }

    private void queryStatistics(String startTime, String endTime, String groupId){
        // The dialog is dismissed in handleResult2 when task 137 returns, whatever its code.
        showLoadingDialog("查询统计中...");
        requestManager.requestAreaStatistics(LoginDataManager.getInstance().getUserId(), groupId, startTime, endTime, this);
    }

    @Override
    protected void handleResult2(ResponseInfo response) {
        super.handleResult2(response);
        ResultData result = new ResultData(response);
        if(result != null){
            // Only task ID 137 is handled here; other replies are left to the base class call
            // above.
            switch (result.taskID){
                case 137:
                    hideLoading();
                    // On a non-zero code the dialog is still hidden, but the list keeps its
                    // previous rows; the same happens for a reply of another type or one with null
                    // data.
                    if(result.getCode() == 0){
                        Object object = result.getData();
                        if(object != null && object instanceof CloudCase.BikeCaseAreaStatisticsAns){
                            CloudCase.BikeCaseAreaStatisticsAns ans = (CloudCase.BikeCaseAreaStatisticsAns) object;
                            adapter.setData(ans.getListList());
                            listView.setAdapter(adapter);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onAreaSelected(CloudCase.BikeCaseAreaStatistics statistics) {
        // title and groupId may be null if no group was picked, and CaseListAllActivity then falls
        // back to its default title; the area comes from the tapped row.
        Intent intent = new Intent(this, CaseListAllActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("groupId", groupId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("area", statistics.getArea());
        startActivity(intent);
    }
}
