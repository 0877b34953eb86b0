/*
 * Requests the process list of one case, named by the "case_id" intent extra, and shows it in a
 * pull-to-refresh list. initViews shows the loading view and calls CaseService.processCase with
 * this activity as the result target. handleResult2 then hides the loader and either fills
 * CaseProcessAdapter or shows a toast and closes the screen.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.cases.request.CaseService;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.MessageLite;

public class CaseProcessActivity extends AppBaseActivity{

    private CaseProcessAdapter processAdapter;

    /**
     * Shared service instance; its result reaches this activity through handleResult2.
     */
    private final CaseService caseManager = CaseService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_process);
        initViews();
    }

    private void initViews(){
        setTitleText("流程详情");
        showBackButton(new CaseProcessCloseListener(this));
        String caseId = getIntent().getStringExtra("case_id");
        showLoadingView();
        caseManager.processCase(caseId,this);
        HPullToRefreshListView refreshListView = (HPullToRefreshListView)findViewById(R.id.id_activity_task_process_lv);
        processAdapter = new CaseProcessAdapter(this);
        ((ListView)refreshListView.getRefreshableView()).setAdapter(processAdapter);
    }


    @Override
    protected void handleResult2(ResponseInfo ri) {
        super.handleResult2(ri);
        // A null result or any task id other than 126 is ignored, and the loading view stays as it
        // is.
        if (ri != null) {
            switch (ri.taskID) {
                case 126:
                    hideLoadingView();
                    // Any non-zero code shows the retry toast and closes the activity.
                    if (ri.getCode() == 0) {
                        MessageLite messageLite = ri.getData();
                        if (messageLite != null && messageLite instanceof CloudCase.CaseProcessAns) {
                            CloudCase.CaseProcessAns ans = (CloudCase.CaseProcessAns) messageLite;
                            // The payload's process list goes to the adapter as it is, so an empty
                            // list still counts as success.
                            processAdapter.setData(ans.getProcessListList());
                            // Only this success path keeps the activity open. A missing or
                            // differently typed payload shows the no-process toast
                            // and finish().
                            break;
                        }
                        showToast("该案件暂无流程！");
                        finish();
                        break;
                    }
                    showToast("网络请求失败，请重试！");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
