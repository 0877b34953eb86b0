/*
 * Loads one case's details from CaseService, binds them to the screen, and launches handling
 * actions in CaseHandleActivity. initViews reads the case id and type from the intent, shows a
 * loading view and requests the detail with this activity as the callback. handleResult2 binds the
 * returned CaseInfo and keeps the delay types, or shows the message and finishes on any other
 * outcome. Each action button starts CaseHandleActivity for result with the case id, the current
 * activity-instance id and a submit type. A CaseSubmitAns sent back with result code 2 is rebound
 * through the same bindCaseInfo. The before/after tabs swap the image pager between the two lists
 * kept from the last bind.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.cases.model.CaseConvertModel;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.looppager.LooperPagerBar;
import cn.com.zenvinia.alsace.widgets.textView.ChronometerTextView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.MessageLite;

import java.io.Serializable;
import java.util.List;

/**
 * Description:案件详情
 */
public class CaseDetailActivity extends AppBaseActivity implements View.OnClickListener {
    //选中背景和文字颜色
    private int selectedBackgroundColor, selectedTextColor;
    /**
     * Holds either a LooperPagerBar or a placeholder image. It is cleared before each swap so only
     * one child is shown.
     */
    private FrameLayout looperContainer;
    private LooperPagerBar looperPager;
    //流程异动前和流程异动后
    private List<String> beforeList, afterList;
    private TextView caseNumView, doLimitTimeView, acceptLimitTimeView, comeTimeView,
            sourceQuestionView, collectorView, questionTypeView, regionView, locationView,
            descView, noteView, keywordView, phoneView, supTextView, delayTextView;
    private TextView caseProcessView, caseProcessContentView, beforeDoView, afterDoView;
    //剩余处理时间
    private ChronometerTextView remainTimeView;
    //督办
    private FocusPressLayout supLayout;
    private LinearLayout bottomLayout, caseSupLayout, reviewLayout;
    /**
     * Read from the "case_id" extra. It is sent with the detail request and with every
     * CaseHandleActivity launch.
     */
    String caseId;
    /**
     * Read from the "case_type" extra, defaulting to 0. It is passed to the detail request, and a
     * value of 3 forces the review panel in updateBottomLayout.
     */
    private int caseType;
    /**
     * Set only by bindCaseInfo, so it is null if an action button is pressed before the detail
     * response arrives.
     */
    private String curActInstId;
    /**
     * Null until the detail response is bound. The delay button needs it to be non-null and
     * non-empty.
     */
    private List<CloudCase.DelayType> delayTypes;
    private final CaseService caseManager = CaseService.getInstance();
    private final LoginDataManager loginManager = LoginDataManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_detail);
        initViews();
        // The two colours are used only by the tab-click code in onClick and setLooperData, so
        // loading them after initViews is enough.
        selectedBackgroundColor = getResources().getColor(R.color.C1);
        selectedTextColor = getResources().getColor(R.color.C7);
    }

    @Override
    protected void onDestroy() {
        // The remaining-time view is stopped before teardown. bindCaseInfo also calls stop when it
        // shows a fixed left-time string instead of a deadline.
        if (remainTimeView != null) {
            remainTimeView.stop();
        }
        super.onDestroy();
    }

    private void initViews() {
        caseId = getIntent().getStringExtra("case_id");
        caseType = getIntent().getIntExtra("case_type", 0);
        setTitleText("案件详情");
        showBackButton(new CaseDetailCloseListener(this));
        // A right title button with empty text and the process icon. Its click is handled by
        // CaseDetailProcessListener.
        showRightRichButton("", R.mipmap.icon_process, new CaseDetailProcessListener(this));
        findViewById(R.id.id_activity_task_detail_retreat_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_task_detail_delay_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_task_detail_do_fpl).setOnClickListener(this);
        supLayout = findViewById(R.id.id_activity_task_detail_sup_fpl);
        supLayout.setOnClickListener(this);
        findViewById(R.id.id_activity_task_detail_law_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_task_detail_back_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_task_detail_pass_fpl).setOnClickListener(this);
        delayTextView = findViewById(R.id.id_activity_task_detail_delay_tv);
        supTextView = findViewById(R.id.id_activity_task_detail_sup_tv);
        caseSupLayout = findViewById(R.id.id_activity_task_detail_bottom_case_sup_layout);
        bottomLayout = findViewById(R.id.id_activity_task_detail_bottom_layout);
        reviewLayout = findViewById(R.id.id_activity_task_detail_bottom_review_layout);
        looperContainer = findViewById(R.id.id_activity_task_detail_looper);
        caseNumView = findViewById(R.id.id_activity_task_detail_caseNum_tv);
        remainTimeView = findViewById(R.id.id_activity_task_detail_remain_time_tv);
        doLimitTimeView = findViewById(R.id.id_activity_task_detail_do_limit_time_tv);
        acceptLimitTimeView = findViewById(R.id.id_activity_task_detail_accept_limit_time_tv);
        comeTimeView = findViewById(R.id.id_activity_task_detail_come_time_tv);
        sourceQuestionView = findViewById(R.id.id_activity_task_detail_source_question_tv);
        collectorView = findViewById(R.id.id_activity_task_detail_collector_tv);
        phoneView = findViewById(R.id.id_activity_task_detail_phone_tv);
        questionTypeView = findViewById(R.id.id_activity_task_detail_question_type_tv);
        regionView = findViewById(R.id.id_activity_task_detail_region_tv);
        locationView = findViewById(R.id.id_activity_task_detail_location_tv);
        descView = findViewById(R.id.id_activity_task_detail_desc_tv);
        noteView = findViewById(R.id.id_activity_task_detail_note_tv);
        keywordView = findViewById(R.id.id_activity_task_detail_keyword_tv);
        caseProcessView = findViewById(R.id.id_activity_task_detail_caseProcess_tv);
        caseProcessContentView = findViewById(R.id.id_activity_task_detail_caseProcessContent_tv);
        beforeDoView = findViewById(R.id.id_activity_task_detail_before_do_tv);
        afterDoView = findViewById(R.id.id_activity_task_detail_after_do_tv);
        beforeDoView.setOnClickListener(this);
        afterDoView.setOnClickListener(this);
        // The loading view shown here is hidden in handleResult2 when a response with taskID 105
        // arrives. The request carries the logged-in user's id and department type.
        showLoadingView();
        caseManager.getCaseDetail(loginManager.getUserId(), loginManager.getDepartmentType(), caseId, caseType, this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Every launch uses request code 1, so onActivityResult handles them all alike. The
        // submit_type values are 0, 1, 5, 3 and 6, and the two review buttons both send 6,
        // differing only in the "agree" extra.
        switch (view.getId()) {
            //退回
            case R.id.id_activity_task_detail_retreat_fpl:
                intent = new Intent(this, CaseHandleActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("cur_act_inst_id", curActInstId);
                intent.putExtra("submit_type", 0);
                startActivityForResult(intent, 1);
                break;
            //办结
            case R.id.id_activity_task_detail_do_fpl:
                intent = new Intent(this, CaseHandleActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("cur_act_inst_id", curActInstId);
                intent.putExtra("submit_type", 1);
                startActivityForResult(intent, 1);
                break;
            //延时
            case R.id.id_activity_task_detail_delay_fpl:
                // The delay screen opens only when the detail response listed delay types, which
                // are converted to a parcelable list extra. Before the response arrives, or with
                // an empty list, a toast is shown instead.
                if (delayTypes != null && delayTypes.size() > 0) {
                    intent = new Intent(this, CaseHandleActivity.class);
                    intent.putExtra("case_id", caseId);
                    intent.putExtra("cur_act_inst_id", curActInstId);
                    intent.putExtra("submit_type", 5);
                    intent.putParcelableArrayListExtra("case_delay_type", CaseConvertModel.convertCaseDelayType(delayTypes));
                    startActivityForResult(intent, 1);
                } else {
                    showToast("该案件不能申请延时！");
                }
                break;
            //执法
            case R.id.id_activity_task_detail_law_fpl:
                // The enforcement button never opens a screen here; it only shows a toast.
                showToast("该案件不能执法！");
                break;
            //督办
            case R.id.id_activity_task_detail_sup_fpl:
                intent = new Intent(this, CaseHandleActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("cur_act_inst_id", curActInstId);
                intent.putExtra("submit_type", 3);
                startActivityForResult(intent, 1);
                break;
            //不通过
            case R.id.id_activity_task_detail_back_fpl:
                intent = new Intent(this, CaseHandleActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("cur_act_inst_id", curActInstId);
                intent.putExtra("submit_type", 6);
                intent.putExtra("agree", false);
                startActivityForResult(intent, 1);
                break;
            //通过
            case R.id.id_activity_task_detail_pass_fpl:
                intent = new Intent(this, CaseHandleActivity.class);
                intent.putExtra("case_id", caseId);
                intent.putExtra("cur_act_inst_id", curActInstId);
                intent.putExtra("submit_type", 6);
                intent.putExtra("agree", true);
                startActivityForResult(intent, 1);
                break;
            //流程异动前
            case R.id.id_activity_task_detail_before_do_tv:
                // setLooperData clears the container and resets both tabs to the unselected style
                // first, then the clicked tab is painted selected. A pager is added only for a
                // non-empty list; an empty or null list keeps the placeholder image that
                // setLooperData added.
                setLooperData(beforeList);
                beforeDoView.setTextColor(selectedTextColor);
                beforeDoView.setBackgroundColor(selectedBackgroundColor);
                if (beforeList != null && beforeList.size() > 0) {
                    looperPager = new LooperPagerBar(this);
                    looperPager.setDatas(beforeList);
                    looperContainer.addView(looperPager);
                }
                break;
            //流程异动后
            case R.id.id_activity_task_detail_after_do_tv:
                setLooperData(afterList);
                afterDoView.setTextColor(selectedTextColor);
                afterDoView.setBackgroundColor(selectedBackgroundColor);
                if (afterList != null && afterList.size() > 0) {
                    looperPager = new LooperPagerBar(this);
                    looperPager.setDatas(afterList);
                    looperContainer.addView(looperPager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the container and gives both tabs the unselected style by swapping the selected
     * colour pair: the text takes the selected background colour and the background takes the
     * selected text colour. For a null or empty list it adds a full-size placeholder image;
     * otherwise it leaves the container empty for the caller to fill.
     */
    private void setLooperData(List<String> imgList) {
        looperContainer.removeAllViews();
        beforeDoView.setTextColor(selectedBackgroundColor);
        beforeDoView.setBackgroundColor(selectedTextColor);
        afterDoView.setTextColor(selectedBackgroundColor);
        afterDoView.setBackgroundColor(selectedTextColor);
        if (imgList == null || imgList.size() == 0) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.icon_default_loading);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            looperContainer.addView(imageView);
        }
    }

    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        super.handleResult2(responseInfo);
        if (responseInfo != null) {
            switch (responseInfo.taskID) {
                case 105:
                    hideLoadingView();
                    // Only code 0 with non-null CaseDetailAns data binds the screen, and the break
                    // inside skips the toast and finish below. Any other outcome falls through,
                    // e.g. code 0 with null data shows the message and closes the screen.
                    if (responseInfo.getCode() == 0) {
                        MessageLite data = responseInfo.getData();
                        if (data != null && data instanceof CloudCase.CaseDetailAns) {
                            CloudCase.CaseDetailAns caseDetailAns = (CloudCase.CaseDetailAns) data;
                            bindCaseInfo(caseDetailAns.getCaseInfo());
                            delayTypes = caseDetailAns.getDelayTypeListList();
                            // With no delay types the delay label is dimmed with ALPHA_C7. The
                            // button stays clickable and shows the toast from onClick.
                            if (delayTypes == null || delayTypes.size() <= 0) {
                                delayTextView.setTextColor(getResources().getColor(R.color.ALPHA_C7));
                            }
                            break;
                        }
                    }
                    showToast(responseInfo.getMsg());
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called for the first detail response and again after a handling screen returns. Each call
     * replaces the before/after lists and curActInstId and rebuilds the pager from the before
     * list.
     */
    private void bindCaseInfo(CloudCase.CaseInfo caseInfo) {
        beforeList = caseInfo.getBeforeListList();
        afterList = caseInfo.getAfterListList();
        curActInstId = caseInfo.getCurActInstID();
        caseProcessView.setText(caseInfo.getCurFlow());
        caseProcessContentView.setText(caseInfo.getLastFlowNote());
        // Unlike setLooperData, no placeholder image is added here when beforeList is empty.
        looperPager = new LooperPagerBar(this);
        looperPager.setDatas(beforeList);
        looperContainer.removeAllViews();
        looperContainer.addView(looperPager);
        caseNumView.setText(caseInfo.getCaseNum());
        // With an empty left-time string, the remaining time is driven from the deadline through
        // setTime. Otherwise the view is stopped and shows the given left-time text in colour C2.
        if (TextUtils.isEmpty(caseInfo.getLeftTime())) {
            remainTimeView.setTime(caseInfo.getDeadLine());
        } else {
            remainTimeView.stop();
            remainTimeView.setTextColor(getResources().getColor(R.color.C2));
            remainTimeView.setText(caseInfo.getLeftTime());
        }
        doLimitTimeView.setText(caseInfo.getTimeLimit());
        acceptLimitTimeView.setText(caseInfo.getAcceptanceTime());
        comeTimeView.setText(caseInfo.getComeTime());
        sourceQuestionView.setText(caseInfo.getComeFrom());
        collectorView.setText(caseInfo.getCollectorName());
        String phoneNum = caseInfo.getPhoneNum();
        // The phone number is shown in brackets, e.g. 12345 becomes [12345], while the click
        // listener receives the plain number.
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNum = "[" + phoneNum + "]";
            phoneView.setText(phoneNum);
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setOnClickListener(new CaseDetailIdListener(this, caseInfo.getPhoneNum()));
        } else {
            phoneView.setVisibility(View.GONE);
        }
        questionTypeView.setText(caseInfo.getCaseClassified());
        // Protobuf getters return a default instance rather than null for an unset message field,
        // so this reads an empty district instead of throwing.
        regionView.setText(caseInfo.getPoi().getDistrict());
        // The location row gets its icon and click-through to the map only when the address is
        // non-empty. The listener receives the whole CaseInfo.
        if (!TextUtils.isEmpty(caseInfo.getPoi().getAddress())) {
            locationView.setText(caseInfo.getPoi().getAddress());
            locationView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_case_location),
                    null, null, null);
            locationView.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
            locationView.setOnClickListener(new CaseDetailMapListener(this, caseInfo));
        }
        descView.setText(caseInfo.getDescribe());
        noteView.setText(caseInfo.getNote());
        keywordView.setText(caseInfo.getKeyword());
        updateBottomLayout(caseInfo.getState());
        // Once the case is under oversight, the supervise button is relabelled, dimmed and made
        // unclickable.
        if (caseInfo.getIsOversight()) {
            supTextView.setText("已督办");
            supTextView.setTextColor(getResources().getColor(R.color.ALPHA_C7));
            supLayout.setClickable(false);
        }
    }

    /**
     * State 0 hides all three bottom panels, while 1, 2 and 3 each show exactly one. Any other
     * value leaves the visibility unchanged. A caseType of 3 overrides the server state, e.g.
     * caseType 3 with state 1 shows the review panel.
     */
    private void updateBottomLayout(int state) {
        //state: 1-办，2-督，3-审
        if (caseType == 3) {
            state = 3;
        }
        switch (state) {
            case 0:
                bottomLayout.setVisibility(View.GONE);
                caseSupLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
                break;
            //办
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                caseSupLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
                break;
            //督
            case 2:
                bottomLayout.setVisibility(View.GONE);
                caseSupLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
                break;
            //审
            case 3:
                bottomLayout.setVisibility(View.GONE);
                caseSupLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 2 is acted on. The "case_info" extra is cast to CaseSubmitAns
                // and its CaseInfo is rebound; other result codes leave the screen as it is.
                if (resultCode == 2) {
                    Serializable serializableExtra = data.getSerializableExtra("case_info");
                    if (serializableExtra != null) {
                        CloudCase.CaseSubmitAns caseSubmitAns = (CloudCase.CaseSubmitAns) serializableExtra;
                        bindCaseInfo(caseSubmitAns.getCaseInfo());
                    }
                }
                break;
            default:
                break;
        }
    }
}
