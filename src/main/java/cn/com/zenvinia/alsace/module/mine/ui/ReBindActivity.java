/*
 * Binds the user to a new parent group. On create it sends the scanned qr_code (empty if missing)
 * through ContactDataManager, and the answer shows the target group's name and keeps its id.
 * showConfirmDialog asks the user to confirm. submitRebind then sends the user id, the current
 * group id from LoginDataManager and the new id, and that result only hides the loading indicator
 * and shows the server message.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mine.manager.ContactDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

public class ReBindActivity extends AppBaseActivity {

    private final ContactDataManager mineApi = ContactDataManager.getInstance();
    private final LoginDataManager loginDataManager = LoginDataManager.getInstance();
    private TextView groupNameTv;
    /**
     * Empty until a successful scan answer arrives; submitRebind sends whatever value it holds at
     * that moment.
     */
    String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebind);
        initView();
        loadScanData();
    }

    private void initView() {
        setTitleText("重新绑定上级");
        showBackButton(new ReBindBackListener(this));
        groupNameTv = (TextView) findViewById(R.id.id_activity_rebind_tv);
        findViewById(R.id.id_activity_rebind_fpl).setOnClickListener(new ReBindClickListener(this));
    }

    private void loadScanData() {
        String code = getIntent().getStringExtra("qr_code");
        code = TextUtils.isEmpty(code) ? "" : code;
        showLoadingView();
        mineApi.requestReBindScanCode(code, this);
    }

    @Override
    protected void handleResult2(ResponseInfo data) {
        super.handleResult2(data);
        if (data != null) {
            switch (data.taskID) {
                case 29:
                    hideLoadingView();
                    if (data.getCode() == 0) {
                        Object object = data.getData();
                        if (object != null && object instanceof CloudMine.ReBindScanCodeAns) {
                            CloudMine.ReBindScanCodeAns ans = (CloudMine.ReBindScanCodeAns) object;
                            fillGroupInfo(ans);
                            // Leaving through this break keeps the screen open; a non-zero code or
                            // an unexpected payload reaches the toast and finish below.
                            break;
                        }
                    }
                    showToast(data.getMsg());
                    finish();
                    break;
                // The screen stays open after the rebind answer, whether the rebind succeeded or
                // not.
                case 30:
                    hideLoading();
                    showToast(data.getMsg());
                    break;
            }
        }
    }

    private void fillGroupInfo(CloudMine.ReBindScanCodeAns ans) {
        // An empty group name leaves the text view's existing text unchanged, but the id is stored
        // either way.
        if (!TextUtils.isEmpty(ans.getGroupName())) {
            groupNameTv.setText(ans.getGroupName());
        }
        groupId = ans.getGroupId();
    }

    final void showConfirmDialog() {
        showConfirmDialog("提示", "请确认好上级监管单位再绑定", new ConfirmDialogListener(this));
    }

    final void submitRebind() {
        showLoading("绑定中，请稍后...");
        mineApi.reBindGroup(loginDataManager.getUserId(), loginDataManager.getGroupId(), groupId, this);
    }
}
