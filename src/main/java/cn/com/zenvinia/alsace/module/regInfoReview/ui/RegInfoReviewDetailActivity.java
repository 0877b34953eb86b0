/*
 * Shows one registration and lets a reviewer approve or reject it. initData requests its detail by
 * the registerId extra as task 12, and showDetail then shows either a past result or the decision
 * controls. The agree and reject boxes are kept mutually exclusive, and reason boxes in the grid
 * report through ReasonCheckedListener and RejectReasonChangeListener into selectedReasons. submit
 * sends the decision as task 15, and a successful submit posts a refresh event and closes the
 * screen.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.regInfoReview.request.RegInfoReviewService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.GridView.MyGridView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudMine.RegisterDetailAns;
import cn.com.zenvinia.protocol.CloudMine.RejectReason;
import cn.com.zenvinia.protocol.CloudMine.ReviewInfoAns;

import com.google.protobuf.MessageLite;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegInfoReviewDetailActivity extends AppBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private TextView nameText;
    private TextView unitText;
    private TextView phoneText;
    private TextView reasonTabText;
    private CheckBox rejectCheckBox;
    private CheckBox agreeCheckBox;
    private TextView doInfoText;
    private FrameLayout doInfoLayout;
    private LinearLayout rejectLayout;
    private FocusPressLayout submitLayout;

    /**
     * Used as a set, with each reason as both key and value. Protobuf messages compare by field
     * values, so two equal reasons share one entry. Unchecking the reject box or hiding the grid
     * does not clear it.
     */
    HashMap<RejectReason, RejectReason> selectedReasons = new HashMap<>();

    private final RegInfoReviewService service = RegInfoReviewService.getInstance();

    private ReasonAdapter reasonAdapter;
    /**
     * Replaced in initData by the intent extra, which may be null.
     */
    private String registerId = "";
    private boolean agree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reginforeview_detail);

        initViews();
        initData();
    }

    private void initViews() {
        setTitleText("详细信息");
        showBackButton(new RegInfoReviewDetailFinishListener(this));
        nameText = (TextView) findViewById(R.id.id_activity_reginforeview_name_tv);
        unitText = (TextView) findViewById(R.id.id_activity_reginforeview_unit_tv);
        phoneText = (TextView) findViewById(R.id.id_activity_reginforeview_phone_tv);
        reasonTabText = (TextView) findViewById(R.id.id_activity_reginforeview_reason_tab_tv);
        rejectCheckBox = (CheckBox) findViewById(R.id.id_activity_reginforeview_reject_cb);
        // The activity itself listens to both decision boxes so that onCheckedChanged can keep
        // them exclusive.
        rejectCheckBox.setOnCheckedChangeListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.id_activity_reginforeview_agree_cb);
        agreeCheckBox.setOnCheckedChangeListener(this);
        doInfoText = (TextView) findViewById(R.id.id_activity_reginforeview_do_info_tv);
        doInfoLayout = (FrameLayout) findViewById(R.id.id_activity_reginforeview_do_info_layout);
        rejectLayout = (LinearLayout) findViewById(R.id.id_activity_reginforeview_reject_layout);
        submitLayout = (FocusPressLayout) findViewById(R.id.id_activity_reginforeview_submit_fpl);
        submitLayout.setOnClickListener(new RegInfoReviewDetailSubmitListener(this));
        MyGridView gridView = (MyGridView) findViewById(R.id.id_activity_reginforeview_cb_gv);
        reasonAdapter = new ReasonAdapter(this);
        gridView.setAdapter(reasonAdapter);
        // Row listeners read this at check time, so setting it after setAdapter still reaches
        // every row.
        reasonAdapter.setOnReasonCheckedListener(new RejectReasonChangeListener(this));
    }

    private void initData() {
        registerId = getIntent().getStringExtra("registerId");
        // TextUtils.isEmpty covers both a missing extra and an empty one; in that case no request
        // is made and the screen closes.
        if(TextUtils.isEmpty(registerId)) {
            finish();
            showLoadingDialog("记录已清除");
        }else{
            showLoadingView();
            service.getRegisterDetail(LoginDataManager.getInstance().getUserId(), registerId, this);
        }
    }

    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        super.handleResult2(responseInfo);

        if(responseInfo != null) {
            switch (responseInfo.taskID) {
                case 12:
                    // hideLoadingView pairs with showLoadingView in initData, while task 15 uses
                    // hideLoading to match submit's showLoading.
                    hideLoadingView();
                    if(responseInfo.getCode() == 0) {
                        MessageLite message = responseInfo.getData();
                        if(message != null && message instanceof RegisterDetailAns){
                            RegisterDetailAns ans = (RegisterDetailAns) message;
                            showDetail(ans);
                            // Returning skips the error path below, which would otherwise close
                            // the screen.
                            return;
                        }
                    }
                    // Reached for a non-zero code or a reply without a RegisterDetailAns: the
                    // response message is shown and the screen closes.
                    showLoadingDialog(responseInfo.getMsg());
                    finish();
                    break;
                case 15:
                    hideLoading();
                    if(responseInfo.getCode() == 0) {
                        MessageLite message = responseInfo.getData();
                        if(message!=null && message instanceof ReviewInfoAns){
                            ReviewInfoAns ans = (ReviewInfoAns) message;
                            // A zero code alone is not success; the answer's own flag must also be
                            // set.
                            if(ans.getIsSuccess()){
                                showLoadingDialog("提交处理成功！");
                                // notify subscribers that a review was submitted
                                EventBus.getDefault().post(new ConfigTypes.RegInfoReviewRefreshEvent());
                                finish();
                            }else {
                                // On failure the screen stays open so the reviewer can submit
                                // again.
                                showLoadingDialog("提交操作失败，请重试！");
                            }
                        }
                    }else {
                        showLoadingDialog("提交操作失败，请重试！");
                    }
                    break;
            }

        }
    }

    private void showDetail(RegisterDetailAns ans) {
        nameText.setText(ans.getUserName());
        unitText.setText(ans.getUnitName());
        phoneText.setText(ans.getPhoneNum());
        // For a decided registration, the submit and decision controls are hidden and the result
        // text is shown instead.
        if(ans.getShowResult()){
            submitLayout.setVisibility(View.GONE);
            doInfoLayout.setVisibility(View.GONE);
            doInfoText.setVisibility(View.VISIBLE);

            doInfoText.setText(ans.getResult());
            reasonTabText.setText("驳回理由如下:");
            // Repeated protobuf getters return an empty list rather than null, so the size check
            // is what skips registrations without reasons; the grid is shown only in that case.
            if(ans.getReasonListList() != null && ans.getReasonListList().size() > 0) {
                rejectLayout.setVisibility(View.VISIBLE);
                reasonAdapter.setData(ans.getReasonListList());
                // canEdit decides whether the adapter shows the reason checkboxes.
                reasonAdapter.setEditable(ans.getCanEdit());
            }
        }else {
            submitLayout.setVisibility(View.VISIBLE);
            doInfoText.setVisibility(View.GONE);
            doInfoLayout.setVisibility(View.VISIBLE);
            // In decision mode the reasons are loaded, but rejectLayout stays as it is until the
            // reject box is checked.
            if(ans.getReasonListList() != null && ans.getReasonListList().size() > 0) {
                reasonAdapter.setData(ans.getReasonListList());
                reasonAdapter.setEditable(ans.getCanEdit());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Trace: checking agree unchecks reject, which re-enters here for reject with false and
        // hits the last branch, hiding the grid again. Checking reject unchecks agree, and that
        // re-entry matches no branch. Unchecking agree does nothing, so both boxes may end up
        // unchecked.
        if(buttonView.equals(agreeCheckBox) && agreeCheckBox.isChecked()){
            rejectCheckBox.setChecked(false);
            rejectLayout.setVisibility(View.GONE);
        }else if(buttonView.equals(rejectCheckBox) && rejectCheckBox.isChecked()){
            agreeCheckBox.setChecked(false);
            rejectLayout.setVisibility(View.VISIBLE);
        }else if(buttonView.equals(rejectCheckBox) && !rejectCheckBox.isChecked()){
            rejectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lets adapter rows report a reason being checked or unchecked; RejectReasonChangeListener
     * implements it to maintain selectedReasons.
     */
    interface ReasonSelectListener {
        void onReasonChecked(boolean isChecked, RejectReason reason);
    }

    final void submit() {
        if (!rejectCheckBox.isChecked() && !agreeCheckBox.isChecked()) {
            showLoadingDialog("请选择处理意见!");
        } else {
            if (rejectCheckBox.isChecked()) {
                agree = false;
            }
            if (agreeCheckBox.isChecked()) {
                agree = true;
            }
            // Rejecting needs at least one reason; approving does not.
            if (selectedReasons.size() == 0 && agree == false) {
                showLoadingDialog("请选择理由!");
            } else {
                showLoading("提交中...");
                List<RejectReason> reasonList = new ArrayList<>();
                // Approval sends an empty list even if reasons are still checked. HashMap key
                // order is unspecified, so reasons go out in no fixed order.
                if(!agree) {
                    for (RejectReason reason : selectedReasons.keySet()) {
                        reasonList.add(reason);
                    }
                }
                // The activity is the callback, so the reply arrives in handleResult2 as task 15.
                service.submitReview(LoginDataManager.getInstance().getUserId(), registerId, agree, reasonList, RegInfoReviewDetailActivity.this);
            }
        }
    }

    /**
     * Backs the reason grid; each bound row carries its own RejectReason through a
     * ReasonCheckedListener to this adapter's listener.
     */
    class ReasonAdapter extends SuperBaseAdpter<RejectReason> {

        /**
         * Starts true; when showDetail calls setEditable with false, rows bound afterwards hide
         * their checkboxes.
         */
        private boolean editable = true;

        void setEditable(boolean editable) {
            this.editable = editable;
        }

        ReasonSelectListener listener;

        ReasonAdapter(Context context) {
            super(context);
        }

        void setOnReasonCheckedListener(ReasonSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ReasonViewHolder holder;
            // With the holder pattern, a recycled row reuses its cached child views instead of
            // looking them up again.
            if(convertView == null){
                holder = new ReasonViewHolder();
                convertView = inflater.inflate(R.layout.item_cb_adapter,parent,false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.id_item_cb_checkBox);
                holder.reasonText = (TextView) convertView.findViewById(R.id.id_item_cb_tv);
                convertView.setTag(holder);
            }else {
                holder = (ReasonViewHolder) convertView.getTag();
            }

            RejectReason reason = getItem(position);
            holder.reasonText.setText(reason.getReason());
            if(editable) {
                holder.checkBox.setClickable(true);
                holder.checkBox.setVisibility(View.VISIBLE);
            }else {
                holder.checkBox.setClickable(false);
                holder.checkBox.setVisibility(View.GONE);
            }
            // Replaced on every bind so that a recycled checkbox reports the reason now shown, not
            // the one it showed before.
            holder.checkBox.setOnCheckedChangeListener(new ReasonCheckedListener(this,reason));
            return convertView;
        }

        class ReasonViewHolder {

            CheckBox checkBox;
            TextView reasonText;
        }
    }
}
