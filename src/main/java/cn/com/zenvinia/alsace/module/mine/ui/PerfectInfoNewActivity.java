/*
 * Profile form reached after a code scan. onCreate sends the scanned code and user id to
 * ContactDataManager, and the answer delivered to handleResult2 fills the parent group, the user
 * name and the list of selectable groups. The user picks a group in a PickerDialog, and submit
 * sends the name together with the parent group and the chosen group. A successful answer that
 * carries user data replaces the local login and opens MainActivity. The
 * INTENT_VALUE_FROM_REGISTER extra decides the title, whether a skip or a back button is shown,
 * and where back navigation leads.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.module.mine.manager.ContactDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.PickerDialog;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

import java.util.List;

public class PerfectInfoNewActivity extends AppBaseActivity implements View.OnClickListener {

    private final ContactDataManager mineApi = ContactDataManager.getInstance();
    private LoginDataManager loginDataManager = LoginDataManager.getInstance();
    private TextView parentTv;
    private TextView companyTv;
    private EditText nameEdt;
    ImageView arrowIv;
    /**
     * selectedGroupId and companyName hold the last confirmed picker choice and are handed back to
     * the picker as its default selection; companySelected gates submit.
     */
    private String selectedGroupId;
    private String companyName = "";
    private CloudMine.GroupNew topGroup;
    private CloudMine.GroupNew selectedGroup;
    private List<CloudMine.GroupNew> groups;
    private boolean companySelected = false;
    private boolean fromRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_new);
        initView();
        loadScanData();
    }

    private void initView() {
        // When the extra is absent, the screen acts as an edit screen with a normal back button.
        fromRegister = getIntent().getBooleanExtra("INTENT_VALUE_FROM_REGISTER", false);
        if (fromRegister) {
            setTitleText("完善资料");
            showRightTextButton("跳过", new SkipClickListener(this));
        } else {
            setTitleText("修改资料");
            showBackButton(new BackClickListener(this));
        }
        findViewById(R.id.id_activity_perfect_submit_fpl).setOnClickListener(this);
        nameEdt = (EditText) findViewById(R.id.id_activity_perfect_name_edt);
        parentTv = (TextView) findViewById(R.id.id_activity_perfect_new_parent_tv);
        arrowIv = (ImageView) findViewById(R.id.id_activity_perfect_company_info_arrow);
        companyTv = (TextView) findViewById(R.id.id_activity_perfect_company_tv);
        companyTv.setOnClickListener(this);
    }

    private void loadScanData() {
        String code = getIntent().getStringExtra("qr_code");
        // A missing or empty qr_code extra is sent as an empty string rather than null.
        code = TextUtils.isEmpty(code) ? "" : code;
        // showLoadingView pairs with hideLoadingView in the task 27 branch, while the submit path
        // uses showLoading and hideLoading, so each answer hides only its own indicator.
        showLoadingView();
        mineApi.requestScanCodeNew(loginDataManager.getUserId(), code, this);
    }

    @Override
    protected void handleResult2(ResponseInfo resultData) {
        super.handleResult2(resultData);
        if (resultData != null) {
            switch (resultData.taskID) {
                case 28:
                    hideLoading();
                    showToast(resultData.getMsg());
                    // Only a zero code whose payload is a ChangeUserNewAns with user data logs in
                    // and leaves the screen; any other answer just shows the server message and
                    // keeps the form open.
                    if (resultData.getCode() == 0) {
                        Object object = resultData.getData();
                        if (object != null && object instanceof CloudMine.ChangeUserNewAns) {
                            CloudMine.ChangeUserNewAns data = (CloudMine.ChangeUserNewAns) object;
                            if (data.getUserData() != null) {
                                LoginDataManager.getInstance().login(LoginDataManager.toLocalUserData(data.getUserData()));
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    break;

                case 27:
                    hideLoadingView();
                    if (resultData.getCode() == 0) {
                        Object object = resultData.getData();
                        if (object != null && object instanceof CloudMine.ScanCodeNewAns) {
                            CloudMine.ScanCodeNewAns scanCodeNewAns = (CloudMine.ScanCodeNewAns) object;
                            fillScanData(scanCodeNewAns);
                            // This break is the only way out of case 27 that keeps the screen
                            // open. A non-zero code or a payload of another type falls through to
                            // the toast and finish below.
                            break;
                        }
                    }
                    showToast(resultData.getMsg());
                    finish();
                    break;
            }
        }
    }

    /**
     * topGroup and groups are stored here, and submit and the company picker later read them.
     */
    private void fillScanData(CloudMine.ScanCodeNewAns data) {
        topGroup = data.getTopGroup();
        parentTv.setText(topGroup.getName());
        nameEdt.setText(data.getUserName());
        groups = data.getGroupsList();
    }

    private void submit() {
        String name = nameEdt.getText().toString().trim();//姓名
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        // companySelected becomes true only through setSelectedGroup, that is, after a picker
        // confirmation.
        if (!companySelected) {
            showToast("请选择所在养护企业");
            return;
        }
        showLoading("数据提交中...");
        mineApi.changeUserInfoNew(loginDataManager.getUserId(), name, topGroup, selectedGroup, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_perfect_company_tv:
                showCompanyPicker("请选择", groups);
                break;
            case R.id.id_activity_perfect_submit_fpl:
                submit();
                break;
        }
    }

    private void showCompanyPicker(String title, List<CloudMine.GroupNew> list) {
        final PickerDialog dialog = PickerDialog.create(this, title, true);
        // Passing the previous name and id makes a reopened picker start on the last confirmed
        // choice; on first open these are an empty name and a null id.
        dialog.setDefaultSelection(true, companyName, selectedGroupId);
        dialog.setGroups(list);
        dialog.setOnConfirmListener(new PickerDialog.PickerConfirmListener() {
            @Override
            public void onConfirm(String select, String id) {
                setSelectedGroup(select, id, true);
            }
        });
        // The dismiss listener returns the arrow to its closed level, mirroring the opening
        // animation started just before show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                animateArrow(false, arrowIv);
            }
        });
        if (!dialog.isShowing()) {
            animateArrow(true, arrowIv);
            dialog.show();
        }
    }

    private void setSelectedGroup(String name, String id, boolean depart) {
        this.companySelected = true;
        this.companyName = name;
        this.selectedGroupId = id;
        this.companyTv.setText(companyName);
        // Only the id and name are set on the built group, and this object is what submit sends as
        // the chosen group.
        selectedGroup = CloudMine.GroupNew.newBuilder().setGroupId(id).setName(name).build();
    }

    private void animateArrow(boolean open, ImageView image) {
        // Animates the drawable's level across Android's full 0 to 10000 level range: opening runs
        // from 0 to 10000 and closing from 10000 to 0.
        int start = open ? 0 : 10000;
        int end = open ? 10000 : 0;
        ObjectAnimator oa;
        oa = ObjectAnimator.ofInt(image.getDrawable(), "level", start, end);
        oa.start();
    }

    protected boolean needCheckLogin() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an active submit loading indicator instead of leaving. When the
        // screen was opened from registration, back opens MainActivity and finishes instead of
        // returning to the previous screen.
        if (isLoadingShowing()) {
            hideLoading();
        } else if (fromRegister) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
