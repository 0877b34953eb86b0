/*
 * Lists village claim statistics for the signed-in user. onCreate builds a VillageAdapter bound to
 * the list view and requests the data from StatisticsApi, and handleResult2 hands the returned
 * list to the adapter. The activity is also the adapter's click listener, so a tapped item opens
 * StatisticsVillageListActivity for that item's area.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.statistics.manager.StatisticsApi;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatistics;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatisticsAns;

/**
 * 城中村认领统计
 */
public class StatisticsVillageActivity extends AppBaseActivity implements VillageClickListener {

    private VillageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_village);
        initView();
        loadData();
    }

    private void initView() {
        setTitleText("城中村认领统计");
        showBackButton(new VillageBackListener(this));
        ListView lv = (ListView) findViewById(R.id.id_activity_statistics_village_lv);
        adapter = new VillageAdapter(this);
        adapter.setOnVillageClickListener(this);
        lv.setAdapter(adapter);
    }

    private void loadData() {
        showLoadingView();
        // The two empty strings and the 2 are passed through unchanged; the answer arrives in
        // handleResult2 under task id 402.
        StatisticsApi.getInstance().requestVillageStatistics(LoginDataManager.getInstance().getUserId(),
                "", "", 2, this);
    }

    @Override
    protected void handleResult2(ResponseInfo data) {
        super.handleResult2(data);
        if (data != null) {
            switch (data.taskID) {
                case 402:
                    hideLoadingView();
                    if (data.getCode() == 0) {
                        Object object = data.getData();
                        if (object != null && object instanceof VillageStatisticsAns) {
                            VillageStatisticsAns ans = (VillageStatisticsAns) object;
                            adapter.setData(ans.getListList());
                        }
                    } else {
                        finish();
                        showToast(data.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onVillageClick(VillageStatistics item) {
        Intent intent = new Intent(this, StatisticsVillageListActivity.class);
        // The key and type must match StatisticsVillageListActivity, which reads area_id with
        // getIntExtra and falls back to 0.
        intent.putExtra("area_id", item.getAreaId());
        startActivity(intent);
    }
}
