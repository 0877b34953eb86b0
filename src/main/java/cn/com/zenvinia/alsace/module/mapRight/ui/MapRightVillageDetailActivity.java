/*
 * Shows one village's details: it loads them by the relation code passed in the intent, draws the
 * village boundary as a polygon on the map and offers a claim or cancel-claim button that follows
 * the state the server reports. The button state from the detail answer (task 363) picks both the
 * button label and the confirm dialog that showOperateDialog opens. Answers for tasks 364 and 365
 * show the server message, post a RefreshEvent so the village list reloads, and close the screen.
 * Each activity lifecycle callback is forwarded to the MapView.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes.RefreshEvent;
import cn.com.zenvinia.alsace.module.mapRight.data.MapRightDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudRight;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapRightVillageDetailActivity extends AppBaseActivity {

    final MapRightDataManager mapRightManager = MapRightDataManager.getInstance();

    String relationCode;

    private FocusPressLayout operateLayout;
    private TextView operateText;
    private MapView mapView;
    private TencentMap map;

    private int buttonState; // 0可认领; 1可取消; 2不可认领取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_right_village_detail);

        // Starts at -1 so that showOperateDialog opens nothing until the detail answer sets a real
        // state.
        buttonState = -1;

        initViews();
        loadDetail();
    }

    private void initViews() {
        setTitleText("详情");
        showBackButton(new DetailBackListener(this));
        operateLayout = (FocusPressLayout) findViewById(R.id.id_activity_map_right_village_detail_operate_fpl);
        operateLayout.setOnClickListener(new OperateClickListener(this));
        operateText = (TextView) findViewById(R.id.id_activity_map_right_village_detail_operate_tv);
        mapView = (MapView) findViewById(R.id.id_activity_map_right_village_detail_map);
        map = mapView.getMap();
    }

    private void loadDetail() {
        relationCode = getIntent().getStringExtra("RelationCode");
        // The loading indicator is hidden again when any of tasks 363, 364 or 365 answers.
        showLoading("加载中...");
        mapRightManager.getVillageDetail(LoginDataManager.getInstance().getUserId(), relationCode, this);
    }

    @Override
    protected void handleResult2(ResponseInfo resultData) {
        super.handleResult2(resultData);
        if (null == resultData) {
            return;
        }
        switch (resultData.taskID) {
            case 363:
                hideLoading();
                if (0 == resultData.getCode()) {
                    Object result = resultData.getData();
                    // An answer of another type leaves the screen empty, with the button as the
                    // layout defines it.
                    if (null != result && result instanceof CloudRight.VillageDetailAns) {
                        CloudRight.VillageDetailAns ans = (CloudRight.VillageDetailAns) result;
                        showDetail(ans);
                    }
                } else {
                    showToast("网络请求失败，请重试");
                    // Without details there is nothing to show, so a failed request closes the
                    // screen.
                    finish();
                }
                break;
            case 364:
                hideLoading();
                showToast(resultData.getMsg());
                // MapRightVillageActivity receives this on the main thread and restarts its list
                // refresh.
                EventBus.getDefault().post(new RefreshEvent()); // 刷新我的认领
                finish();
                break;
            case 365:
                hideLoading();
                showToast(resultData.getMsg());
                EventBus.getDefault().post(new RefreshEvent()); // 刷新我的认领
                finish();
                break;
        }
    }

    private void showDetail(CloudRight.VillageDetailAns ans) {
        buttonState = ans.getButtonState();
        // Any value other than 0, 1 or 2 leaves the button as the layout defines it, and
        // showOperateDialog ignores it.
        switch (buttonState) {
            case 0:
                operateLayout.setVisibility(View.VISIBLE);
                operateText.setText("认领");
                break;
            case 1:
                operateLayout.setVisibility(View.VISIBLE);
                operateText.setText("取消认领");
                break;
            case 2:
                operateLayout.setVisibility(View.GONE);
                break;
        }

        List<CloudRight.VillageLine> villageLineList = ans.getVillageLineList();
        // The map is drawn only when there is at least one point, because the camera step below
        // reads the first point.
        if (null != villageLineList && villageLineList.size() > 0) {
            List<LatLng> latLngs = toLatLngs(villageLineList);
            map.addPolygon(new PolygonOptions()
                    .addAll(latLngs)
                    .strokeColor(0xFFFF3600)
                    .fillColor(0)
                    .strokeWidth(5));

            // Centres the camera on the first boundary point at zoom 16 instead of fitting the
            // whole polygon.
            LatLng first = new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude);
            CameraPosition cp = new CameraPosition.Builder().target(first).zoom(16).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
    }

    private List<LatLng> toLatLngs(List<CloudRight.VillageLine> villageLineList) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (CloudRight.VillageLine line : villageLineList) {
            // Coordinates arrive as strings, so "22.5" becomes 22.5; text that is not a number
            // makes parseDouble throw NumberFormatException.
            latLngs.add(new LatLng(Double.parseDouble(line.getLat()), Double.parseDouble(line.getLng())));
        }
        return latLngs;
    }

    final void showOperateDialog() {
        // State 2 has no button and -1 means the details have not arrived yet, so both fall
        // through without a dialog.
        switch (buttonState) {
            case 0: // 认领
                showConfirmDialog("提示", "您将认领该城中村为自己的辖区范围", new ClaimConfirmListener(this));
                break;
            case 1: // 取消认领
                showConfirmDialog("提示", "您将取消认领该城中村为自己的辖区范围", new ClaimCancelListener(this));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown, and the field is cleared so
        // the activity no longer holds it.
        mapView.onDestroy();
        mapView = null;
    }
}
