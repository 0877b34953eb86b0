/*
 * Lets the user choose a bike group, an area, a case state and a date range, asks the server to
 * export the matching cases, then downloads the resulting spreadsheet and offers to open it.
 * Spinner and picker listeners write bikeGroupId, areaCode, stateCode, startTime and endTime, and
 * the submit button sends them through CaseDataManager. A reply with task ID 136, code 0 and a
 * non-empty file name starts a download; its onFinish stores the file in excelFile and shows its
 * name. Tapping the spreadsheet icon then opens excelFile through createOpenExcelIntent, or shows
 * a toast when there is no file.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.DownloadManager;
import cn.com.zenvinia.alsace.download.ProgressListener;
import cn.com.zenvinia.alsace.module.cases.model.BikeGroupBean;
import cn.com.zenvinia.alsace.module.cases.network.CaseDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.DateTimePicker.DateTimePicker;
import cn.com.zenvinia.alsace.widgets.Spinner.MaterialSpinner;
import cn.com.zenvinia.alsace.widgets.Spinner.SpinnerItem;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.ResultData;
import cn.com.zenvinia.library.util.DateUtil;
import cn.com.zenvinia.protocol.CloudCase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部案件导出页面
 */

public class CaseExportActivity extends AppBaseActivity {

    private MaterialSpinner bikeSpinner;
    private MaterialSpinner areaSpinner;
    private MaterialSpinner stateSpinner;
    TextView startTimeView;
    TextView endTimeView;
    DateTimePicker dateTimePicker;
    private ArrayList<BikeGroupBean> bikeGroups;
    String startTime;
    String endTime;

    /**
     * areaCode and stateCode are set only by their spinner listeners and stay null until a pick;
     * bikeGroupId starts as "-1" and is sent as that when no group is chosen.
     */
    String areaCode;
    String stateCode;
    String bikeGroupId = "-1";

    TextView excelTextView;
    LinearLayout excelLayout;
    /**
     * Written in onFinish, possibly to null after a failed download; read only by the spreadsheet
     * icon's click handler.
     */
    File excelFile;
    final CaseDataManager requestManager = CaseDataManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_export);
        initView();
    }

    private void initView(){
        setTitleText("导出");
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra gives null, which leaves the group spinner empty, so bikeGroupId keeps
        // "-1".
        bikeGroups = getIntent().getParcelableArrayListExtra("bike");
        List<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();
        if(bikeGroups != null){
            for(BikeGroupBean b: bikeGroups){
                spinnerItems.add(new SpinnerItem(b.getName(), b.getGroupId()));
            }

        }
        bikeSpinner = (MaterialSpinner) findViewById(R.id.id_activity_case_export_bike_sp);
        bikeSpinner.setItems(spinnerItems);
        bikeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerItem>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerItem item) {
                if(item != null){
                    bikeGroupId = item.getValue();
                }

            }
        });

        // Ten fixed entries, where the label is what the spinner shows and the value is what gets
        // sent; picking the first one sets areaCode to "南山".
        List<SpinnerItem> areas = new ArrayList<SpinnerItem>();
        areas.add(new SpinnerItem("南山区", "南山"));
        areas.add(new SpinnerItem("福田区", "福田"));
        areas.add(new SpinnerItem("罗湖区", "罗湖"));
        areas.add(new SpinnerItem("宝安区", "宝安"));
        areas.add(new SpinnerItem("龙华区", "龙华"));
        areas.add(new SpinnerItem("龙岗区", "龙岗"));
        areas.add(new SpinnerItem("盐田区", "盐田"));
        areas.add(new SpinnerItem("坪山区", "坪山"));
        areas.add(new SpinnerItem("光明新区", "光明"));
        areas.add(new SpinnerItem("大鹏新区", "大鹏"));
        areaSpinner = (MaterialSpinner) findViewById(R.id.id_activity_case_export_area_sp);
        areaSpinner.setItems(areas);
        areaSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerItem>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerItem item) {
               if(item != null){
                   areaCode = item.getValue();
               }

            }
        });

        // The same three labels and codes as the state field of CaseInfoBean, sent as strings;
        // picking 已结案 sets stateCode to "2".
        List<SpinnerItem> states = new ArrayList<SpinnerItem>();
        states.add(new SpinnerItem("未处置", "0"));
        states.add(new SpinnerItem("未审核", "1"));
        states.add(new SpinnerItem("已结案", "2"));
        stateSpinner = (MaterialSpinner) findViewById(R.id.id_activity_case_export_state_sp);
        stateSpinner.setItems(states);
        stateSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<SpinnerItem>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, SpinnerItem item) {
                if(item != null){
                    stateCode = item.getValue();
                }

            }
        });

        // The default range runs from a fixed start up to the current time, formatted by
        // DateUtil.
        startTime = "2017-12-01 00:00:00";
        endTime = DateUtil.formatTime(System.currentTimeMillis());

        startTimeView = (TextView) findViewById(R.id.id_activity_case_export_start_tv);
        startTimeView.setText(startTime);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each click, and its callback updates the field and its
                // label together.
                dateTimePicker = new DateTimePicker(CaseExportActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        startTime = time;
                        startTimeView.setText(startTime);
                    }
                });
                dateTimePicker.show();
            }
        });
        endTimeView = (TextView) findViewById(R.id.id_activity_case_export_end_tv);
        endTimeView.setText(endTime);
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker = new DateTimePicker(CaseExportActivity.this,new DateTimePicker.ISelectedTime() {
                    @Override
                    public void selectedTime(String time){
                        endTime = time;
                        endTimeView.setText(endTime);
                    }
                });
                dateTimePicker.show();
            }
        });

        findViewById(R.id.id_activity_case_export_submit_fpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Sends whatever the fields hold at that moment, nulls included, and shows no
               // loading dialog; the reply comes back as task 136 in handleResult2.
               requestManager.requestCaseExport(LoginDataManager.getInstance().getUserId(),bikeGroupId,areaCode,stateCode,startTime,endTime, CaseExportActivity.this);
            }
        });

        excelLayout = (LinearLayout) findViewById(R.id.id_activity_case_export_excel_layout);
        excelTextView = (TextView) findViewById(R.id.id_activity_case_export_excel_tv);
        findViewById(R.id.id_activity_case_export_excel_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // excelFile is null before any download finishes and after a download that
                // produced no file, so both cases end in the toast.
                if(excelFile != null){
                    startActivity(createOpenExcelIntent(excelFile));
                }else{
                    showToast("该文件不存在");
                }
            }
        });
    }

    @Override
    protected void handleResult2(ResponseInfo response) {
        super.handleResult2(response);
        ResultData result = new ResultData(response);
        if(result != null){
            switch (result.taskID){
                case 136:
                    if(result.getCode() == 0){
                        Object object = result.getData();
                        if(object != null && object instanceof CloudCase.CaseExportAns){
                            CloudCase.CaseExportAns ans = (CloudCase.CaseExportAns) object;

                            if(!TextUtils.isEmpty(ans.getFileName())){
                                // The download starts only when the file name is non-empty, and
                                // the name is appended to the base address (the web setting's).
                                String url = ConstantConfig.webUrl("http://203.0.113.10:18897/yycg/excel/" + ans.getFileName());
                                // Only onFinish does any work; the start and progress callbacks
                                // are empty, so nothing on screen changes while the file
                                // downloads.
                                DownloadManager.getInstance().enqueue(url, null, 0, new ProgressListener() {
                                    @Override
                                    public void onStart(int downloadId, DownloadInfo info) {
                                    }

                                    @Override
                                    public void onProgress(int downloadId, DownloadInfo info, long start, long totalSize) {
                                    }

                                    @Override
                                    public void onFinish(int downloadId, DownloadInfo info) {
                                        // A null path and a path to a missing file both end in the
                                        // failure toast, and excelFile is overwritten either way,
                                        // so a file from an earlier export is no longer offered.
                                        File file = info.getPath() == null ? null : new File(info.getPath());
                                        // Needed here because the break below skips the
                                        // hideLoading call at the end of the case.
                                        hideLoading();
                                        excelFile = file;
                                        if(file != null && file.exists()){
                                            excelTextView.setText(file.getName());
                                            excelLayout.setVisibility(View.VISIBLE);
                                        }else{
                                            showToast("excel文件下载失败");
                                        }

                                    }
                                });
                                // Leaves the switch before the shared hideLoading, so once a
                                // download is queued, only onFinish clears the loading indicator.
                                break;
                            }
                        }
                    }
                    // Reached on a non-zero code, an unexpected reply type or an empty file name;
                    // none of these cases shows a message.
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * Builds a view intent for the file with the Excel MIME type so another app can open it.
     * FLAG_ACTIVITY_NEW_TASK lets it start even from a non-activity context, and startActivity
     * throws ActivityNotFoundException when no installed app handles that type.
     */
    public static Intent createOpenExcelIntent(File file) {
        Intent intentExcel = new Intent(Intent.ACTION_VIEW);
        intentExcel.addCategory(Intent.CATEGORY_DEFAULT);
        intentExcel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intentExcel.setDataAndType(uri, "application/vnd.ms-excel");
        return intentExcel;
    }
}
