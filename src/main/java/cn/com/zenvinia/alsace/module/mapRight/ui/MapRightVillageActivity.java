/*
 * Shows the list of villages that can be claimed, filtered by area, street and a search keyword,
 * with pull-down refresh and paged loading. Area and street choices come from one request (task
 * 359), whose answer is split into a flat area list and a map from area id to its streets; the
 * picker popups read from those. Filter changes and a RefreshEvent put the list back into its
 * refreshing state. A pull-down refresh clears the paging offset and asks for the first page (task
 * 360), while loading more (task 361) sends the stored offset and appends. Answers are matched by
 * task ID in handleResult2, and tapping a row opens the detail screen with that row's relation
 * code.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes.RefreshEvent;
import cn.com.zenvinia.alsace.module.mapRight.data.MapRightDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView.LoadMoreListener;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认领列表界面
 */
public class MapRightVillageActivity extends AppBaseActivity implements View.OnClickListener, VillageSelectListener, LoadMoreListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Both managers are fetched once as shared instances; requests sent through the data manager
     * pass this activity, and their answers are handled in handleResult2.
     */
    private final MapRightDataManager mapRightManager = MapRightDataManager.getInstance();
    private final LoginDataManager loginManager = LoginDataManager.getInstance();

    private LinearLayout areaLayout, streetLayout;
    private ImageView areaIcon, streetIcon;
    TextView areaText, streetText;
    HPullToRefreshListView listView;
    private VillageAdapter adapter;

    /**
     * Filled only by the task 359 answer, so both stay null until it arrives.
     */
    private List<CloudRight.AreaStreet> areaList;
    private HashMap<String, List<CloudRight.AreaStreet>> streetMap;

    FilterPopup popup; // 区域、街道拾取弹层
    /**
     * A null or empty code means no filter on that level; all three values go into every village
     * request.
     */
    String areaCode, streetCode, searchKeyword; // 当前选择的区域、街道CODE
    /**
     * Paging position from the latest list answer; null asks for the first page.
     */
    private CloudCommon.OffSet offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_right_village);
        // Registered here and unregistered in onDestroy, so RefreshEvents posted by the detail
        // screen reach this list only while it exists.
        EventBus.getDefault().register(this);

        initViews();
        loadAreas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (null != event) {
            try {
                // Restarts the list refresh so a claim or cancel made on the detail screen shows
                // up here.
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        setTitleText("认领列表");
        showBackButton(new BackListener(this));
        showRightTextButton("统计", new StatisticsListener(this));

        areaLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_village_area_ll);
        areaLayout.setOnClickListener(this);
        streetLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_village_street_ll);
        streetLayout.setOnClickListener(this);
        areaIcon = (ImageView) findViewById(R.id.id_activity_map_right_village_area_iv);
        streetIcon = (ImageView) findViewById(R.id.id_activity_map_right_village_street_iv);
        areaText = (TextView) findViewById(R.id.id_activity_map_right_village_area_tv);
        streetText = (TextView) findViewById(R.id.id_activity_map_right_village_street_tv);
        ((EditText) findViewById(R.id.id_activity_map_right_village_search_edt)).addTextChangedListener(new SearchTextWatcher(this));
        listView = (HPullToRefreshListView) findViewById(R.id.id_activity_map_right_village_lv);
        adapter = new VillageAdapter(this);
        adapter.setVillageSelectListener(this);// 设置事件监听
        listView.setOnRefreshListener(this);
        // Lets load-more fire before any answer has said whether more pages exist.
        listView.setHasMoreInitially(true);
        listView.setOnLoadMoreListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        // Starts the first page load at once, alongside the area request made right after
        // initViews.
        listView.setRefreshing();
    }

    private void loadAreas() {
        mapRightManager.getAreas(loginManager.getUserId(), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears both arrow icons first, so at most the tapped one ends up selected.
        resetSelection();
        switch (id) {
            case R.id.id_activity_map_right_village_area_ll: // 拾取地区
                areaIcon.setSelected(true);
                // A new popup is created on every tap; it gets the area list, the current code to
                // mark and half the screen width.
                popup = FilterPopup.create(this, new AreaPickListener(this));
                popup.setItems(areaList);
                popup.setSelectedCode(areaCode);
                popup.setWidth(DisplayUtil.getScreenWidth() / 2); // 弹层宽度
                popup.showAsDropDown(areaLayout, 0, 0);
                popup.setOnDismissListener(new AreaDismissListener(this));
                break;
            case R.id.id_activity_map_right_village_street_ll: // 拾取街道
                // Streets depend on the area, so the street picker is refused until an area is
                // chosen, and both icons stay unselected.
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请先选择区域");
                    return;
                }
                streetIcon.setSelected(true);
                popup = FilterPopup.create(this, new StreetPickListener(this));
                // Looks up the streets of the current area in the map built from the task 359
                // answer.
                popup.setItems(streetMap.get(areaCode));
                popup.setSelectedCode(streetCode);
                popup.setWidth(DisplayUtil.getScreenWidth() / 2); // 弹层宽度
                popup.showAsDropDown(streetLayout, 0, 0);
                popup.setOnDismissListener(new StreetDismissListener(this));
                break;
        }
    }

    /** An area was picked: it filters the list, and its streets become the street choices. */
    final void pickArea(CloudRight.AreaStreet area) {
        areaCode = area.getId();
        areaText.setText(area.getName());
        // A street of the old area cannot belong to the new one, so the street filter is cleared
        // and its label goes back to the default text.
        streetCode = null;
        streetText.setText("街道");
        listView.setRefreshing();
    }

    final void pickStreet(CloudRight.AreaStreet street) {
        streetCode = street.getId();
        streetText.setText(street.getName());
        listView.setRefreshing();
    }

    /**
     * Only the icons' selected state is reset; the chosen codes and labels are kept.
     */
    final void resetSelection() {
        areaIcon.setSelected(false);
        streetIcon.setSelected(false);
    }

    @Override
    protected void handleResult2(ResponseInfo resultData) { // 网络请求回调
        super.handleResult2(resultData);
        if (null == resultData) {
            return;
        }
        // Answers with any other task ID are left to the base class call above.
        switch (resultData.taskID) {
            case 359: // 获取地区
                // A failed area request leaves areaList and streetMap as they were and shows no
                // message.
                if (0 == resultData.getCode()) {
                    Object result = resultData.getData();
                    if (null != result && result instanceof CloudRight.AreaListAns) {
                        CloudRight.AreaListAns ans = (CloudRight.AreaListAns) result;
                        List<CloudRight.AreaStreet> list = ans.getListList();
                        // Rebuilt on every answer, so a repeated request replaces the entries
                        // instead of adding duplicates.
                        areaList = new ArrayList<>();
                        streetMap = new HashMap<>();
                        for (CloudRight.AreaStreet as : list) {
                            // Keeps only the name and id of each area, so the popup gets flat
                            // items, while the children go into streetMap under the same id. With
                            // two areas, A1 with three streets and A2 with none, areaList holds
                            // two entries, and streetMap maps A1 to three streets and A2 to an
                            // empty list.
                            CloudRight.AreaStreet area = CloudRight.AreaStreet.newBuilder()
                                    .setName(as.getName())
                                    .setId(as.getId()).build();
                            areaList.add(area);
                            streetMap.put(as.getId(), as.getChildrenList());
                        }
                    }
                }
                break;
            case 360: // 获取认领列表
                if (0 == resultData.getCode()) {
                    Object result = resultData.getData();
                    if (null != result && result instanceof CloudRight.VillageListAns) {
                        CloudRight.VillageListAns ans = (CloudRight.VillageListAns) result;
                        // A refresh replaces the adapter's rows and keeps the new offset for the
                        // next load-more.
                        adapter.setData(ans.getListList());
                        offset = ans.getOffset();
                    }
                } else {
                    showToast("请求失败，请重试！");
                }
                // Called on success and on failure alike, so the refresh indicator stops in both
                // cases.
                listView.finishRefresh(true, true, null);
                break;
            case 361: // 加载更多
                // Stays true on a failed request or an answer of another type, so loading more can
                // be tried again; only an empty page turns it off.
                boolean hasMore = true;
                if (0 == resultData.getCode()) {
                    Object result = resultData.getData();
                    if (null != result && result instanceof CloudRight.VillageListAns) {
                        CloudRight.VillageListAns ans = (CloudRight.VillageListAns) result;
                        List<CloudRight.VillageCity> list = ans.getListList();
                        if (null != list && list.size() > 0) {
                            adapter.addData(ans.getListList());
                            // The offset advances only when rows arrived, so an empty page leaves
                            // the last position in place.
                            offset = ans.getOffset();
                        } else {
                            hasMore = false;
                        }
                    }
                }
                listView.finishRefresh(true, hasMore, null);
                break;
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView pullToRefreshBase, HPullToRefreshListView.EventSource eventSource) {
        // Returns true only when the next-page request was sent; without a network it ends the
        // refresh itself and returns false.
        boolean isNetAvailable = false;
        if (NetworkUtil.isActiveNetworkAvailable()) {
            isNetAvailable = true;
            mapRightManager.getVillages(loginManager.getUserId(), searchKeyword, areaCode, streetCode, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            pullToRefreshBase.finishRefresh(true, true, null);
        }
        return isNetAvailable;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView hPullToRefreshListView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) { // 下拉刷新
        if (NetworkUtil.isActiveNetworkAvailable()) {
            // Cleared before the request, so the refresh starts from the first page.
            offset = null;
            mapRightManager.refreshVillages(loginManager.getUserId(), searchKeyword, areaCode, streetCode, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onVillageSelected(CloudRight.VillageCity city) {
        Intent intent = new Intent(this, MapRightVillageDetailActivity.class);
        // The detail screen reads this extra under the same key to load the village.
        intent.putExtra("RelationCode", city.getRelationCode());
        startActivity(intent);
    }
}
