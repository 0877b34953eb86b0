/*
 * Browses the contact directory one group at a time, starting from the group id and name passed in
 * the intent. Every load goes through the pull-to-refresh list: a pull-down asks
 * ContactDataManager for the current groupId's contacts, and handleResult2 fills the adapter with
 * the reply. Tapping a sub-group swaps groupId and the title, then refreshes again in place.
 * Tapping a person opens ContactUserActivity with that person's name, phone and login name. Each
 * loaded list and each opened title is pushed onto its stack, which records the path walked down
 * the tree.
 */
package cn.com.zenvinia.alsace.module.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mainFrame.ui.ContactAdapter;
import cn.com.zenvinia.alsace.module.mainFrame.ui.ContactItemClickListener;
import cn.com.zenvinia.alsace.module.mine.manager.ContactDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;
import java.util.Stack;

public class ContactGroupActivity extends AppBaseActivity implements ContactItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private HPullToRefreshListView contactListView;
    ContactAdapter contactAdapter;

    private final LoginDataManager loginDataManager = LoginDataManager.getInstance();
    private final ContactDataManager contactDataManager = ContactDataManager.getInstance();
    //记录每次刷新表中的内容
    Stack<List<CloudMine.ContactNewBean>> groupStack = new Stack<>();
    //记录每次点击打开的目录的Title
    Stack<String> titleStack = new Stack<>();

    /**
     * The group whose members the next pull-down loads. It is replaced whenever a sub-group is
     * opened.
     */
    private String groupId;
    private String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group);

        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        initViews();
    }

    private void initViews(){
        setTitleText(groupName);
        // The starting group's name is pushed here, so titleStack holds the root title before any
        // list has been loaded.
        titleStack.push(groupName);
        showBackButton(new ContactGroupBackListener(this));
        showRightRichButton("", R.mipmap.ic_contact_home, new ContactHomeListener(this));

        contactListView = (HPullToRefreshListView)findViewById(R.id.id_activity_contact_group_list_view);
        contactAdapter = new ContactAdapter(this);

        contactListView.setOnRefreshListener(this);
        contactListView.setHasMoreInitially(true);
        contactAdapter.setOnItemClickListener(this);
        contactListView.getRefreshableView().setAdapter(contactAdapter);

        // The initial contents come from this refresh rather than from a direct load call.
        contactListView.setRefreshing();
        showNoData(contactListView);
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if(result == null){
            return;
        }

        switch (result.taskID){
            case 31:
                // Only a zero code with ContactNewAns data pushes and shows the list. The refresh
                // is closed below in every case, including failure.
                if (result.getCode() == 0) {
                    Object object = result.getData();
                    if (object != null && object instanceof CloudMine.ContactNewAns) {
                        CloudMine.ContactNewAns list = (CloudMine.ContactNewAns) object;
                        groupStack.push(list.getListList());
                        contactAdapter.setData(list.getListList());
                    }
                }
                contactListView.finishRefresh(true, false, null);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no connection, no request is made; a toast is shown and the refresh is closed at
        // once.
        if(NetworkUtil.isNetworkConnected(ContextHolder.context)){
            contactDataManager.loadContacts(loginDataManager.getUserId(), groupId, "", this);
        }else {
            showToast("请您检查手机是否联网！");
            contactListView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}

    @Override
    public void onItemClick(CloudMine.ContactNewBean contactBean) {
        if(contactBean.getType() == 1){//用户组  打开之
            // Clears the old rows first, so the previous group's contacts are not shown under the
            // new title while the new group loads.
            contactAdapter.setData(null);
            groupId = contactBean.getGroupId();
            groupName = contactBean.getName();
            setTitleText(groupName);
            titleStack.push(groupName);
            // groupId and the title are updated before this refresh because the pull-down handler
            // reads groupId to choose which group to load.
            contactListView.setRefreshing();
        }else {//个人，查看具体信息
            Intent intent = new Intent(this, ContactUserActivity.class);
            intent.putExtra("name", contactBean.getName());
            intent.putExtra("phone", contactBean.getPhone());
            intent.putExtra("login_name", contactBean.getLoginName());
            startActivity(intent);
        }
    }
}
