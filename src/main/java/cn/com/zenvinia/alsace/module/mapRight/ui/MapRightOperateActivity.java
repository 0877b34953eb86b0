/*
 * Lets the user enter a description for an operation on one rights record, then sends it through
 * MapRightService.operateMapRight. The record id, title, operate type and task id come from the
 * Intent in initData, which runs before initView uses the title. Answers arrive in handleResult2.
 * On success, task 307 posts FinishEvent and tasks 308 and 309 post RefreshReviewListEvent; in
 * each case the screen sets RESULT_OK and closes. Any other outcome shows a failure message and
 * leaves the screen open.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;

import org.greenrobot.eventbus.EventBus;

public class MapRightOperateActivity extends AppBaseActivity {
    private String id;
    private String title;
    private CloudRight.MapRightOperateType operateType;
    private int taskId;
    private EditText descEdit;
    TextView countTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_operate);
        initData();
        initView();
    }

    /**
     * 获取上个页面传过来的数据
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // The operate type travels as a Serializable extra; a missing extra yields null, which is
        // passed on to the service.
        operateType = (CloudRight.MapRightOperateType)intent.getSerializableExtra("operate_type");
        // Defaults to -1 when the extra is missing; the value is passed to the service unchanged.
        taskId = intent.getIntExtra("task_id", -1);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setTitleText(title);
        showBackButton(new OperateTitleListener(this));
        descEdit = (EditText) findViewById(R.id.id_activity_map_right_operate_desc_edt);
        // The watcher is added here and removed in onDestroy.
        descEdit.addTextChangedListener(textWatcher);
        countTv = (TextView) findViewById(R.id.id_activity_map_right_operate_count_tv);
        findViewById(R.id.id_activity_map_right_operate_submit_fpl).setOnClickListener(new OperateSubmitListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal pairs with the add in initView, so the edit text drops its reference to the
        // watcher, which holds this activity.
        descEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * The trimmed description is sent even when it is empty, since nothing checks it here.
     */
    final void submit() {
        String desc = descEdit.getText().toString().trim();//描述
        showLoading("提交中...");
        //提交数据
        MapRightService.getInstance().operateMapRight(LoginDataManager.getInstance().getUserId(),
                id, desc, operateType, taskId, this);
    }

    /**
     * Built at field initialization, before onCreate, with this activity passed to it.
     */
    private TextWatcher textWatcher = new DescTextWatcher(this);

    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (info != null) {
            switch (info.taskID) {
                // Task 307 and tasks 308/309 run the same success check but post different events.
                case 307:
                    hideLoading();
                    if (info.getCode() == 0) {
                        MessageLite message = info.getData();
                        if (message != null && message instanceof CloudRight.MapRightOperateAns) {
                            CloudRight.MapRightOperateAns operateAns = (CloudRight.MapRightOperateAns) message;
                            if (operateAns.getIsSuccess()) {
                                showLoadingDialog("操作成功！");
                                setResult(RESULT_OK, new Intent());
                                finish();
                                EventBus.getDefault().post(new ConfigTypes.FinishEvent());
                                // On success, break leaves the switch; every failed check falls
                                // out of the nested ifs to the message below.
                                break;
                            }
                        }
                    }
                    // Reached when the code is non-zero, the data is missing or of another type,
                    // or isSuccess is false.
                    showLoadingDialog("操作失败，请重试！");
                    break;
                case 308:
                case 309:
                    hideLoading();
                    if (info.getCode() == 0) {
                        MessageLite message = info.getData();
                        if (message != null && message instanceof CloudRight.MapRightOperateAns) {
                            CloudRight.MapRightOperateAns operateAns = (CloudRight.MapRightOperateAns) message;
                            if (operateAns.getIsSuccess()) {
                                showLoadingDialog("操作成功！");
                                setResult(RESULT_OK, new Intent());
                                finish();
                                // Review tasks refresh the review lists instead of closing the
                                // flow.
                                EventBus.getDefault().post(new ConfigTypes.RefreshReviewListEvent());
                                break;
                            }
                        }
                    }
                    showLoadingDialog("操作失败，请重试！");
                    break;
            }
        }
    }
}
