/*
 * Shows a list of web sites fetched from the server and opens the target of a tapped entry.
 * onCreate reads the title and tag extras and builds the list, then initData shows a loading view
 * and asks StatisticsService for the list. The reply comes back through handleResult2 under task
 * ID 401, and a successful WebListAns replaces the adapter's data. Row taps arrive through
 * onWebSiteClick from WebSiteAdapter.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.statistics.service.StatisticsService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.IntentUtils;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudStatistics;

import com.google.protobuf.MessageLite;

public class StatisticsActivity extends AppBaseActivity implements WebSiteAdapter.OnWebSiteClickListener{

    private static final String TAG = StatisticsActivity.class.getSimpleName();

    private HPullToRefreshListView listView;
    private WebSiteAdapter adapter;

    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // initViews must run first, because it sets the tag that initData sends and creates the
        // adapter that handleResult2 fills.
        initViews();
        initData();
    }

    private void initViews(){
        String title = this.getIntent().getStringExtra("title");
        tag = this.getIntent().getStringExtra("tag");
        // A missing tag becomes an empty string so the request builder never receives null; a
        // missing title falls back to a default heading.
        if (TextUtils.isEmpty(tag)){
            tag = "";
        }
        if (TextUtils.isEmpty(title)){
            title = "综合统计";
        }
        setTitleText(title);
        showBackButton(new BackClickListener(this));

        listView = (HPullToRefreshListView) findViewById(R.id.id_activity_statistics_lv);

        adapter = new WebSiteAdapter(this);
        adapter.setListener(this);
        showNoData(listView);
        ((ListView)listView.getRefreshableView()).setAdapter(adapter);
    }

    private void initData() {
        showLoadingView();
        // The activity passes itself as the callback, so the reply arrives in handleResult2.
        StatisticsService.getInstance().loadWebList(LoginDataManager.getInstance().getUserId(), tag,this);
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);
        if (result == null) {
            return;
        }
        switch (result.taskID) {
            case 401:
                // The loading view is hidden for any reply to this task, failed or not; only code
                // 0 goes on to update the list.
                hideLoadingView();
                if (result.getCode() == 0) {
                    MessageLite messageLite = result.getData();
                    // The instanceof test also rejects null, so a missing or wrongly typed payload
                    // leaves the list as it was.
                    if (messageLite != null && messageLite instanceof CloudStatistics.WebListAns) {
                        CloudStatistics.WebListAns ans = (CloudStatistics.WebListAns) messageLite;
                        adapter.setData(ans.getWebListList());
                    }
                }
                break;
        }

    }

    @Override
    public void onWebSiteClick(String title, String linkUrl) {
        try {
            // Failures in building or starting the intent, such as a link with no registered
            // activity, are logged and shown as a toast asking the user to upgrade instead of
            // crashing the screen.
            this.startActivity(IntentUtils.createIntent(this, linkUrl));
        }catch (Exception e){
            Log.e(TAG, linkUrl + "，activity不存在，或者未注册");
            e.printStackTrace();
            showToast("客户端版本过低，请升级后使用");
        }
    }

}
