/*
 * Lets the user hand a case over to another unit and person through two dependent picks, then
 * submits the choice. onCreate reads the case id and requests the turn groups for the logged-in
 * user's group. handleResult2 stores the top-level groups and indexes each group's children by its
 * id. The unit field opens a selection dialog over the top-level groups, and the person field
 * opens one over the children of the chosen unit, so the unit has to be picked first. Submitting
 * sends the case id with the chosen person id, and a successful reply posts a ConfigChangedEvent
 * and closes the screen.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigChangedEvent;
import cn.com.zenvinia.alsace.module.cases.network.CaseDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.SelectDialog;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.ResultData;
import cn.com.zenvinia.protocol.CloudCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseTurnActivity extends AppBaseActivity implements View.OnClickListener {
    private final CaseDataManager caseDataManager = CaseDataManager.getInstance();

    private LoginDataManager loginDataManager = LoginDataManager.getInstance();

    TextView companyTv;
    TextView userTv;
    ImageView companyArrow;
    ImageView userArrow;

    private List<CloudCase.TurnGroup> turnGroups;
    /**
     * Maps each top-level group id to its child list. It is built once when the groups arrive and
     * stays null if the reply holds no groups.
     */
    private Map<String , List<CloudCase.TurnGroup>> childGroupMap;
    /**
     * 单选框中的选择位置信息
     */
    String companySelection;
    String userSelection;
    /**
     * 转办组ID和转办人ID
     */
    String selectedCompanyId;
    String selectedUserId;

    /**
     * Read from the "case_id" extra and sent unchanged with the submission.
     */
    private String caseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_turn);
        initViews();
        loadData();
    }

    private void initViews() {
        setTitleText("转办");

        showBackButton(new TitleBackListener(this));

        companyTv = (TextView) findViewById(R.id.id_activity_case_turn_company_tv);
        userTv = (TextView) findViewById(R.id.id_activity_case_turn_user_tv);

        companyTv.setOnClickListener(this);
        userTv.setOnClickListener(this);

        findViewById(R.id.id_activity_case_turn_submit_fpl).setOnClickListener(this);

        companyArrow = (ImageView) findViewById(R.id.id_activity_case_turn_company_arrow);
        userArrow = (ImageView) findViewById(R.id.id_activity_case_turn_user_arrow);

    }

    private void loadData(){
        caseId = getIntent().getStringExtra("case_id");
        showLoadingView();
        // The reply comes back through handleResult2 as task 127, which hides this loading view.
        caseDataManager.loadTurnGroups(loginDataManager.getGroupId(),this);
    }

    @Override
    protected void handleResult2(ResponseInfo response) {
        super.handleResult2(response);
        ResultData result = new ResultData(response);
        if(result == null){
            return;
        }
        switch (result.taskID){
            case 127://获取转办组信息
                hideLoadingView();
                if (result.getCode() == 0) {
                    Object data = result.getData();
                    if (data != null && data instanceof CloudCase.TurnGroupsAns) {
                        CloudCase.TurnGroupsAns turns = (CloudCase.TurnGroupsAns) data;
                        turnGroups = turns.getListList();

                        if (turnGroups != null && turnGroups.size() > 0) {
                            // Example: groups A with children [a1, a2] and B with none give {A:
                            // [a1, a2], B: []}, so the person dialog for B shows an empty list.
                            childGroupMap = new HashMap<>();
                            for (CloudCase.TurnGroup turn : turnGroups) {
                                childGroupMap.put(turn.getId(), turn.getChildrenList());
                            }
                        }
                        // Returning here means only a non-zero code or data of another type falls
                        // through to the toast and finish below.
                        return;
                    }
                }
                // Without groups nothing can be picked, so the server message is shown and the
                // screen closes.
                showToast(result.getResultInfo());
                finish();
                break;
            case 128://提交转办
                // Hides the "processing" indicator opened by submit, which uses hideLoading rather
                // than the hideLoadingView used for the group load.
                hideLoading();
                showToast(result.getResultInfo());
                if (result.getCode() == 0) {
                    // On success a new ConfigChangedEvent is posted before the screen closes. On
                    // failure the screen stays open with the message shown.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigChangedEvent());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_activity_case_turn_company_tv:
                rotateArrow(true, companyArrow);
                showCompanyDialog(turnGroups);
                break;
            case R.id.id_activity_case_turn_user_tv:
                // selectedCompanyId is the key into childGroupMap, so no child list can be chosen
                // until it is set.
                if(TextUtils.isEmpty(selectedCompanyId)){
                    showToast("请先选择转办单位");
                    return;
                }
                rotateArrow(true, userArrow);
                showUserDialog(childGroupMap.get(selectedCompanyId));
                break;
            case R.id.id_activity_case_turn_submit_fpl:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit(){
        // The person field will not open until a unit is chosen, so an empty person id covers both
        // missing picks.
        if(TextUtils.isEmpty(selectedUserId)){
            showToast("请选择转办单位以及转办人");
        }else {
            showLoading("处理中");
            caseDataManager.submitTurn(caseId, selectedUserId, this);
        }
    }

    /**
     * Animates the drawable's level across the full Android level range. With up=true it runs from
     * 0 to 10000, and with up=false from 10000 to 0. The visible effect depends on the drawable
     * set in the layout.
     */
    void rotateArrow(boolean up, ImageView imageView){
        int from, to;
        from = up ? 0 : 10000;
        to = !up ? 0 : 10000;

        ObjectAnimator arrowAnimator = ObjectAnimator.ofInt(imageView.getDrawable(),"level",from, to);
        arrowAnimator.start();
    }

    /**
     * The dialog is preselected with companySelection. Its listener holds this activity and the
     * dialog, and that listener's code decides how the selection fields are updated.
     */
    private void showCompanyDialog(List<CloudCase.TurnGroup> items) {
        SelectDialog sd = SelectDialog.create(this, "请选择");
        sd.setSelection(true, companySelection);
        sd.setItems(items);
        sd.setOnSelectListener(new CompanySelectListener(this, sd));
        sd.show();
    }

    /**
     * Same as the unit dialog, but preselected with userSelection and filled with the chosen
     * unit's children.
     */
    private void showUserDialog(List<CloudCase.TurnGroup> items) {
        SelectDialog sd = SelectDialog.create(this, "请选择");
        sd.setSelection(true, userSelection);
        sd.setItems(items);
        sd.setOnSelectListener(new UserSelectListener(this,sd));
        sd.show();
    }
}
