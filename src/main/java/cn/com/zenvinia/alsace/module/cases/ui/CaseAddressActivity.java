/*
 * Shows a case's location on a map next to the user's current position and opens a route-planning
 * web page between the two. The case coordinate and address arrive as intent extras. The activity
 * registers with the shared location tracker, and the first location callback places both markers
 * and points the camera at the case. navigate() needs the user coordinate from that first callback
 * before it can build the route URL. The map view's lifecycle calls are forwarded from the
 * matching activity methods, and tracker updates are started in initViews and onResume and stopped
 * in onPause.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.net.Uri;
import android.os.Bundle;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.library.util.GeoUtil;
import cn.com.zenvinia.library.util.ReferrerUtil;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * Description:查看案件位置
 */
public class CaseAddressActivity extends AppBaseActivity implements LocationTracker.LocationListener {
    /**
     * Shared tracker: this activity registers as a listener in initViews and unregisters
     * in onDestroy.
     */
    private final LocationTracker userLocationManager = LocationTracker.getInstance();
    //案件坐标
    private LatLng caseLatLng;
    //我的坐标
    private LatLng myLatLng;
    //腾讯地图
    private MapView mapView;
    private TencentMap map;
    /**
     * Makes onLocationChanged2 build the markers and move the camera only on the first callback,
     * so later fixes do not stack duplicate markers.
     */
    boolean firstLocation = true;
    //案件地址
    private String caseAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_location);
        initViews();
    }

    private void initViews() {
        // Both extras are read once here. caseLatLng is then used as the camera target, in the
        // distance calculation and in the route URL, so the launcher must supply "latLng" as a
        // parceled LatLng.
        caseLatLng = getIntent().getParcelableExtra("latLng");
        caseAddress = getIntent().getStringExtra("case_address");
        setTitleText("案件位置");
        showBackButton(new CaseAddressCloseListener(this));
        findViewById(R.id.id_activity_task_location_nav_fpl).setOnClickListener(new CaseAddressSubmitListener(this));
        mapView = findViewById(R.id.id_activity_task_location_map);
        map = mapView.getMap();
        //隐藏缩放
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The listener is registered before updates start, so the first fix reaches this activity.
        userLocationManager.addListener(CaseAddressActivity.this);
        userLocationManager.startUpdates();
    }

    // 定位回调
    @Override
    public void onLocationChanged2(TencentLocation location) {
        if (firstLocation) {
            firstLocation = false;
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // GeoUtil.isInvalidCoordinate takes longitude first. If the fix is rejected, the
            // tracker's last stored coordinates are used instead.
            if (GeoUtil.isInvalidCoordinate(lng, lat)) {
                lat = userLocationManager.getLatitude();
                lng = userLocationManager.getLongitude();
            }
            // myLatLng stays null until this first callback, and navigate() checks that before
            // allowing route planning.
            myLatLng = new LatLng(lat, lng);
            // The camera centres on the case at zoom 12, not on the user.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(caseLatLng).zoom(12).build();
            //移动镜头
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            //显示我的位置
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_address);
            map.addMarker(new MarkerOptions(myLatLng)
                    .icon(bitmapDescriptor)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .infoWindowEnable(false));
            //显示案件位置
            BitmapDescriptor caseBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_case);
            // The distance in metres is truncated by the int cast, e.g. 1234.9 becomes 1234, and
            // is shown as the case marker's title.
            int distance = (int) TencentLocationUtils.distanceBetween(caseLatLng.latitude, caseLatLng.longitude, lat, lng);
            Marker marker = map.addMarker(new MarkerOptions(caseLatLng)
                    .icon(caseBitmapDescriptor).anchor(0.5f, 0.5f)
                    .title("距离您" + distance + "米")
                    .draggable(false));
            // The case marker's title bubble opens without a tap. The user marker has its info
            // window disabled.
            marker.showInfoWindow();
        }
    }

    final void navigate() {
        if (myLatLng == null) {
            // No user coordinate yet, so a toast asks the user to wait instead of building a URL
            // with a null origin.
            showToast("地图定位中,请稍候");
        } else {
            CaseAddressActivity.this.openRoutePlan();
        }
    }

    private void openRoutePlan() {
        // Only the case address is URI-encoded. The coordinates are appended as plain double text,
        // and a referrer value from ReferrerUtil is added at the end.
        String url = "http://apis.map.qq.com/uri/v1/routeplan?type=bus&from=我的位置&fromcoord=" + myLatLng.latitude + "," + myLatLng.longitude +
                "&to=" + Uri.encode(caseAddress) + "&tocoord=" + caseLatLng.latitude + "," + caseLatLng.longitude + "&policy=1&referer=" + ReferrerUtil.getReferrer(this);
        startActivity(WebActivity.newIntent(this, url, "路线规划", true));

    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The my-location layer and the tracker updates are switched on again on every resume, to
        // pair with the stop in onPause.
        map.setMyLocationEnabled(true);
        mapView.onResume();
        userLocationManager.startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        userLocationManager.stopUpdates();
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
        mapView.onDestroy();
        mapView = null;
        // Unregistering keeps the shared tracker from calling back into this destroyed activity.
        userLocationManager.removeListener(CaseAddressActivity.this);
        map.setMyLocationEnabled(false);
    }
}
