/*
 * Runs the profile completion/edit screen. On create it reads the register flag to choose the
 * title and the skip or back button, then sends a scanCode request with the user id and the
 * "qr_code" extra. The ScanCodeAns answer fills in the header, the unit label, the showType flag
 * and the attribute radio buttons. After that the user picks the unit nature and, for INSPECTOR,
 * the attribute. Any radio change clears the chosen unit and the cached list, so the unit picker
 * refetches with the new types. Tapping the unit field loads the group list (task 10) or reuses
 * the cache, then opens GroupSelectDialog, and a pick lands in selectGroup. submit() checks all
 * fields and sends updateDepartment; a ChangeUserInfoAns with user data stores the login and opens
 * MainActivity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.dialog.GroupSelectDialog;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

import java.util.List;

public class PerfectInfoActivity extends AppBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private TextView titleTv;
    private TextView topTv;
    private TextView companyTitleTv;
    private TextView companyTv;

    private LinearLayout qualityLayout;
    private LinearLayout propertyLayout;
    private RadioGroup qualityRg;
    private RadioGroup propertyRg;
    private LayoutInflater inflater;

    private EditText nameEdit;

    /**
     * Cache of the group list for the current type choice. pickArea reuses it, and resetSelection
     * nulls it so a type change forces a fresh query.
     */
    private java.util.List<CloudMine.Group> areaList;
    private CloudMine.Group topGroup;
    /**
     * Built in selectGroup and sent by submit(). hasSelection tells whether it reflects a pick
     * made since the last reset.
     */
    private CloudMine.Group selectedGroup;

    private CloudMine.DepartmentType departmentType;
    private CloudMine.UnitType unitType;

    private final MineService requestManager = MineService.getInstance();
    private LoginDataManager dataManager = LoginDataManager.getInstance();

    /**
     * Together with selectedName, passed back to the dialog through setSelected so the current
     * pick can be marked. It is null until the first pick or reset, and "" after a reset.
     */
    private String groupId;
    private boolean hasSelection = false;
    private String selectedName = "";

    ImageView arrowIcon;

    private boolean fromRegister = false;

    private String curName;

    /**
     * Comes from the scan answer. While false, the nature and attribute checks in submit() and
     * onClick are skipped, and updateDepartment may receive null types.
     */
    private boolean showType = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        initViews();
        loadScanData();
    }

    private void initViews() {
        fromRegister = getIntent().getBooleanExtra("INTENT_VALUE_FROM_REGISTER",
                false);
        // fromRegister also changes Back: onBackPressed goes to MainActivity instead of simply
        // closing.
        if (fromRegister) {
            setTitleText("完善资料");
            showRightTextButton("跳过", new PerfectInfoMainListener(this));
        } else {
            setTitleText("修改资料");
            showBackButton(new PerfectInfoBackListener(this));
        }

        inflater = LayoutInflater.from(this);

        findViewById(R.id.id_activity_perfect_submit_fpl).setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.id_activity_perfect_name_edt);

        titleTv = (TextView) findViewById(R.id.id_activity_perfect_top_title_tv);
        topTv = (TextView) findViewById(R.id.id_activity_perfect_top_tv);

        companyTitleTv = (TextView) findViewById(R.id.id_activity_perfect_company_title_tv);
        arrowIcon = (ImageView) findViewById(R.id.id_activity_perfect_company_info_arrow);
        companyTv = (TextView) findViewById(R.id.id_activity_perfect_company_tv);
        companyTv.setOnClickListener(this);

        qualityLayout = (LinearLayout) findViewById(R.id.id_activity_perfect_quality_layout);
        propertyLayout = (LinearLayout) findViewById(R.id.id_activity_perfect_property_layout);

        // 根据单位类别确定企业性质框
        qualityRg = (RadioGroup) findViewById(R.id.id_activity_perfect_quality_rg);
        qualityRg.setOnCheckedChangeListener(this);

        // 根据单位类别确定企业属性框
        propertyRg = (RadioGroup) findViewById(R.id.id_activity_perfect_property_rg);
        propertyRg.setOnCheckedChangeListener(this);

    }

    private void loadScanData() {
        String code = getIntent().getStringExtra("qr_code");
        // A missing or empty extra becomes "", so scanCode never gets null from here.
        if (TextUtils.isEmpty(code)) {
            code = "";
        }

        // Paired with hideLoadingView in the ScanCodeAns case; the other requests use
        // showLoading/hideLoading instead.
        showLoadingView();
        requestManager.scanCode(dataManager.getUserId(), code, this);
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result == null) {
            return;
        }

        switch (result.taskID) {
            case 11:
                hideLoading();

                // The server message is shown whatever the code. Only code 0 with a
                // ChangeUserInfoAns that carries user data goes on to store the login and leave.
                showLoadingDialog(result.getMsg());
                if (result.getCode() == 0) {
                    MessageLite response = result.getData();
                    if (response != null && response instanceof CloudMine.ChangeUserInfoAns) {
                        CloudMine.ChangeUserInfoAns data = (CloudMine.ChangeUserInfoAns) response;
                        if (data.getUserData() != null) {
                            // Converts the cloud user data to the local form before login, unlike
                            // LoginActivity, which passes the cloud object to loginFromCloud.
                            LoginDataManager.getInstance().login(LoginDataManager.toLocalUserData(data.getUserData()));

                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }
                    }
                }
                break;

            case 10:
                hideLoading();
                if (result.getCode() == 0) {
                    MessageLite response = result.getData();
                    // The list is only replaced when the payload is a GroupListAns; otherwise the
                    // picker opens with whatever areaList already held.
                    if (response != null && response instanceof CloudMine.GroupListAns) {
                        CloudMine.GroupListAns data = (CloudMine.GroupListAns) response;
                        areaList = data.getAreaListList();
                    }
                    showGroupPicker("请选择", areaList);
                } else {
                    showLoadingDialog(result.getMsg());
                }
                break;

            case 22:
                hideLoadingView();

                if (result.getCode() == 0) {
                    MessageLite response = result.getData();
                    if (response != null && response instanceof CloudMine.ScanCodeAns) {
                        // This break leaves the switch, skipping the lines below. Any failure code
                        // or unexpected payload shows the message and closes the screen, since
                        // onClick and submit() need the topGroup set by bindScanResult.
                        bindScanResult((CloudMine.ScanCodeAns) response);
                        break;
                    }
                }
                showLoadingDialog(result.getMsg());
                finish();
                break;
        }
    }

    private void bindScanResult(CloudMine.ScanCodeAns data) {
        // Kept for onClick, which queries groups under its id, and for submit(), which sends it
        // with the request.
        topGroup = data.getTopGroup();

        titleTv.setText(data.getTopName());
        topTv.setText(topGroup.getName());
        showType = data.getShowType();
        // The quality section is only ever shown here, never hidden again. showType also turns on
        // the type checks in submit() and onClick.
        if (showType) {
            qualityLayout.setVisibility(View.VISIBLE);
        }
        curName=data.getCurName();
        companyTitleTv.setText(curName);

        // Only AREA, STREET and WORK_STATION items get a button, each with a fixed id that
        // onCheckedChanged maps back to a UnitType; any other type is skipped. STREET and
        // WORK_STATION buttons also get 5 dp of left padding.
        List<CloudMine.UnitTypeItem> typeList = data.getUnitTypeListList();

        if (typeList != null && typeList.size() > 0) {
            for (CloudMine.UnitTypeItem item : typeList) {
                // The inflate call uses propertyRg as parent with attachToRoot false, so the
                // button gets RadioGroup layout params but is added only for a known type.
                RadioButton btn = (RadioButton) inflater.inflate(R.layout.view_radio_btn, propertyRg, false);
                btn.setText(item.getTitle());

                if (item.getType() == CloudMine.UnitType.AREA) {
                    btn.setId(R.id.id_area_view_rb);
                    propertyRg.addView(btn);
                } else if (item.getType() == CloudMine.UnitType.STREET) {
                    btn.setPadding(DisplayUtil.dpToPx(5.0F), 0, 0, 0);
                    btn.setId(R.id.id_street_view_rb);
                    propertyRg.addView(btn);
                } else if (item.getType() == CloudMine.UnitType.WORK_STATION) {
                    btn.setPadding(DisplayUtil.dpToPx(5.0F), 0, 0, 0);
                    btn.setId(R.id.id_community_view_rb);
                    propertyRg.addView(btn);
                }
            }
        }

        // 只有一项时默认选中
        if (propertyRg.getChildCount() == 1) {
            // setChecked triggers onCheckedChanged, which sets unitType and runs resetSelection,
            // so a single attribute needs no tap.
            if (propertyRg.getChildAt(0) instanceof RadioButton) {
                RadioButton btn = (RadioButton) propertyRg.getChildAt(0);
                btn.setChecked(true);
            }
        }
    }

    /**
     * 请求上传信息
     */
    private void submit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showLoadingDialog("请输入姓名");
            return;
        }

        // Example with showType true: choosing MAINTAIN passes with unitType null, but choosing
        // INSPECTOR without an attribute stops at the next check.
        if (showType && departmentType == null) {
            showLoadingDialog("请选择单位性质");
            return;
        }

        if (showType && departmentType == CloudMine.DepartmentType.INSPECTOR && unitType == null) {
            showLoadingDialog("请选择单位属性");
            return;
        }

        // Only selectGroup sets this, and every radio change clears it. A unit picked before
        // changing the nature or attribute must therefore be picked again.
        if (!hasSelection) {
            showLoadingDialog("请选择" + curName);
            return;
        }

        showLoading("数据提交中...");
        requestManager.updateDepartment(dataManager.getUserId(), name, topGroup, selectedGroup,
                departmentType, unitType, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 单位名称
            case R.id.id_activity_perfect_company_tv:
                // The same type checks as submit(), so the group query below always carries the
                // types the user will submit.
                if(showType) {
                    if (departmentType == null) {
                        showLoadingDialog("请先选择单位性质,再操作！");
                        return;
                    }

                    if (departmentType == CloudMine.DepartmentType.INSPECTOR && unitType == null) {
                        showLoadingDialog("请先选择单位属性，在操作！");
                        return;
                    }
                }
                pickArea(dataManager.getUserId(), topGroup.getGroupId());
                break;

            // 提交
            case R.id.id_activity_perfect_submit_fpl:
                submit();
                break;
        }
    }

    /**
     * 选择区域
     *
     * @param userId  用户ID
     * @param groupID groupID
     */
    private void pickArea(String userId, String groupID) {
        // The cached list is reused. When it is null (before the first load or after a reset), the
        // query runs with task id 10, which case 10 of handleResult2 answers by opening the
        // picker.
        if (areaList != null) {
            showGroupPicker("请选择", areaList);
        } else {
            showLoading("数据加载中...");
            requestGroupList(userId, groupID, departmentType, unitType, 10);
        }
    }

    /**
     * 请求单位数据
     */
    private void requestGroupList(String userId, String groupID, CloudMine.DepartmentType deptType,
                                  CloudMine.UnitType unitType, int taskId) {
        requestManager.queryDepartment(userId, groupID, deptType, unitType, taskId, this);
    }

    /**
     * 显示区域选择器
     */
    private void showGroupPicker(String title, List<CloudMine.Group> groups) {

        GroupSelectDialog dlg = GroupSelectDialog.create(this, title, true);
        // Passes the previous pick so the dialog can mark it. On first open these are "" and null.
        dlg.setSelected(true, selectedName, groupId);
        dlg.setGroups(groups);
        dlg.setListener(new PerfectInfoDialogListener(this, dlg));
        dlg.setOnDismissListener(new PerfectInfoDismissListener(this));
        // The arrow is turned up before the dialog appears.
        if (!dlg.isShowing()) {
            // 旋转箭头
            rotateArrow(true, arrowIcon);
            dlg.show();
        }
    }

    void selectGroup(String groupName, String groupId, boolean hasNext) {
        hasSelection = true;
        selectedName = groupName;
        this.groupId = groupId;
        companyTv.setText(selectedName);

        // The Group sent by submit() carries only the picked id, name and next-level flag.
        selectedGroup = CloudMine.Group.newBuilder().setGroupId(groupId).setName(groupName).setHasNext(hasNext).build();
    }

    /**
     * Animates the drawable's level across the full Drawable range 0 to 10000: up runs 0→10000 and
     * down runs 10000→0.
     */
    void rotateArrow(boolean up, ImageView icon) {
        final int hideLevel = 0;
        final int showLevel = 10000;
        int from = 0;
        int to = 0;
        if (up) {
            from = hideLevel;
            to = showLevel;
        } else {
            from = showLevel;
            to = hideLevel;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(icon.getDrawable(), "level", from, to);
        animator.start();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While a loading overlay is up, Back only closes it; a second press leaves the screen.
        if (isLoadingShowing()) {
            hideLoading();
        } else {
            if (fromRegister) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs for every change in either group, including the clearCheck below, so any type
        // change drops the current unit pick and the cached list.
        resetSelection();
        if (group.equals(qualityRg)) {
            switch (checkedId) {
                case R.id.id_activity_perfect_s_rb:
                    departmentType = CloudMine.DepartmentType.INSPECTOR;
                    // The attribute section is shown only for INSPECTOR, the one case where
                    // submit() requires unitType.
                    propertyLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.id_activity_perfect_m_rb:
                    departmentType = CloudMine.DepartmentType.MAINTAIN;
                    // clearCheck calls this method again for propertyRg with id -1. That matches
                    // no case and only repeats the reset, so unitType is also cleared explicitly.
                    propertyRg.clearCheck();
                    unitType = null;
                    propertyLayout.setVisibility(View.GONE);
                    break;

            }
        } else if (group.equals(propertyRg)) {
            switch (checkedId) {
                case R.id.id_area_view_rb:
                    unitType = CloudMine.UnitType.AREA;
                    break;
                case R.id.id_street_view_rb:
                    unitType = CloudMine.UnitType.STREET;
                    break;
                case R.id.id_community_view_rb:
                    unitType = CloudMine.UnitType.WORK_STATION;
                    break;
            }
        }
    }

    /**
     * 重置选择
     */
    private void resetSelection() {
        companyTv.setText("请选择");

        hasSelection = false;
        areaList = null;
        selectedName = "";
        groupId = "";
    }

}
