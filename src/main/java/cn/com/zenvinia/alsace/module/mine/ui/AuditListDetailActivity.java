/*
 * Lets the user switch each auth item of one audit sub-group on or off and then save the result.
 * The group arrives as the "SubGroupItem" extra from AuditListActivity. Each toggle rebuilds
 * groupItem as a new protobuf message with that item's status changed, then refreshes the adapter
 * from it. Saving sends the current groupItem through MineService.saveSubGroup, and a successful
 * task 26 reply posts an AuditSavedEvent so the list screen reloads.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.os.Bundle;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudAuthorize;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuditListDetailActivity extends AppBaseActivity implements AuthItemAdapter.AuthToggleListener {

    private CloudAuthorize.SubGroupItem groupItem;
    private AuthItemAdapter adapter;
    /**
     * Scratch copy of the group's items, refilled on each toggle while the group is rebuilt.
     */
    private List<CloudAuthorize.AuthItem> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the list screen's layout; only its list view is used here, with no refresh
        // listeners.
        setContentView(R.layout.activity_audit_list);
        initViews();
        // Must run after initViews, since it fills the adapter created there. The
        // "SubGroupItem" extra must be present.
        initData();
    }

    private void initViews() {
        setTitleText("审核列表");
        showBackButton(new AuditDetailBackListener(this));
        showRightTextButton("保存", new AuditDetailSubmitListener(this));
        HPullToRefreshListView listView = (HPullToRefreshListView) findViewById(R.id.id_activity_audit_list_lv);
        adapter = new AuthItemAdapter(this);
        adapter.setListener(this);
        listView.getRefreshableView().setAdapter(adapter);
    }

    private void initData() {
        groupItem = (CloudAuthorize.SubGroupItem) getIntent().getSerializableExtra("SubGroupItem");
        adapter.setData(groupItem.getItemListList());
    }

    /**
     * Sends whatever groupItem holds at this moment, which includes every toggle made since the
     * screen opened.
     */
    final void submit() {
        showLoading("提交中..");
        MineService.getInstance().saveSubGroup(groupItem, this);
    }

    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (info == null) {
            return;
        }
        switch (info.taskID) {
            case 26:
                hideLoading();
                if (info.getCode() == 0) {
                    showLoadingDialog("保存成功");
                    // Only a success posts the event; on failure the loading indicator is hidden
                    // and nothing else happens.
                    EventBus.getDefault().post(new ConfigTypes.AuditSavedEvent());
                }
                break;
        }
    }

    // Rebuild the group with the toggled item's status replaced
    @Override
    public void onToggle(CloudAuthorize.AuthItem item, boolean isCheck) {
        itemList.clear();
        if (null == itemList) {
            itemList = new ArrayList<>();
        }
        List<CloudAuthorize.AuthItem> authItemList = groupItem.getItemListList();
        // Checked maps to status 1 and unchecked to 0.
        int status = isCheck ? 1 : 0;
        for(CloudAuthorize.AuthItem authItem:authItemList){
            itemList.add(authItem);
        }
        CloudAuthorize.AuthItem authItem = CloudAuthorize.AuthItem.newBuilder()
                .setItemId(item.getItemId())
                .setTitle(item.getTitle())
                .setStatus(status)
                .build();
        // Protobuf messages compare by value, so every entry equal to the tapped item is swapped
        // for the rebuilt one; for example, items [A status 0, B status 1] with A checked become
        // [A status 1, B status 1].
        Collections.replaceAll(itemList,item,authItem);
        // Only the group id, the title and the item list are copied into the new group.
        groupItem = CloudAuthorize.SubGroupItem.newBuilder()
                .setGroupId(groupItem.getGroupId())
                .setTitle(groupItem.getTitle())
                .addAllItemList(itemList)
                .build();
        adapter.setData(groupItem.getItemListList());
    }
}
