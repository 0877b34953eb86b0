/*
 * Shows on a Tencent map the areas the logged-in user is responsible for. After the map is set up,
 * the activity subscribes to LocationTracker. The first location fix centers the camera, marks the
 * user's position and requests the responsibility data for that point. The reply may move the
 * camera to a center sent by the server; each area is then drawn as an outlined polygon with a
 * marker at its first vertex, and markerDetailMap links that marker to its area. The MapView is
 * passed each activity lifecycle call from onStart to onDestroy.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mapRight.data.MapRightDataManager;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.GeoUtil;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.tencent.lbssearch.object.Location;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapRightMapActivity extends AppBaseActivity implements LocationTracker.LocationListener {
    private MapView mapView;
    private TencentMap tencentMap;

    private final LocationTracker userLocationManager = LocationTracker.getInstance();
    private final MapRightDataManager rightDataManager = MapRightDataManager.getInstance();

    /**
     * Lets only the first location callback act. Later fixes are ignored, so the camera move and
     * the request are not repeated as the user moves.
     */
    boolean firstLocate = true;
    /**
     * Keyed by the Marker objects returned from addMarker in drawRightPolygons. The user-position
     * markers are never put here.
     */
    HashMap<Marker,CloudRight.RightDetail> markerDetailMap = new HashMap<>();

    /**
     * Built when the fields are initialized, with this activity as its argument, and installed in
     * initMap before any marker exists.
     */
    TencentMap.InfoWindowAdapter infoWindowAdapter = new RightInfoWindowAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_map);

        initMap();
    }

    private void initMap(){
        setTitleText("权责一张图");

        showBackButton(new MapTitleBackListener(this));

        mapView = (MapView)findViewById(R.id.id_activity_map_right_map);
        tencentMap = mapView.getMap();

        tencentMap.setInfoWindowAdapter(infoWindowAdapter);
        //取消缩放控件
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        //获取定位信息
        userLocationManager.addListener(this);
        // The first callback from these updates triggers the load in onLocationChanged2.
        userLocationManager.startUpdates();
    }

    /**
     * Used for the server-sent center. It zooms closer (16) than the first-fix view (14) and adds
     * a marker with its info window turned off, so only the area markers open windows.
     */
    private void moveToLocation(Location location){
        LatLng location_latlng = new LatLng(location.lat, location.lng);
        CameraPosition camera = new CameraPosition.Builder().target(location_latlng).zoom(16f).build();
        tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(camera));

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_auto_location);
        tencentMap.addMarker(new MarkerOptions(location_latlng).icon(descriptor).anchor(0.5f, 0.5f).draggable(false).infoWindowEnable(false));
    }

    @Override
    public void onLocationChanged2(TencentLocation location) {
        if(firstLocate){
            firstLocate = false;

            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();
            //定位结果不可用时使用已保存的位置
            if(GeoUtil.isInvalidCoordinate(currentLatitude, currentLongitude)){
                currentLatitude = userLocationManager.getLatitude();
                currentLongitude = userLocationManager.getLongitude();
            }

            LatLng location_latlng = new LatLng(currentLatitude, currentLongitude);
            CameraPosition camera = new CameraPosition.Builder().target(location_latlng).zoom(14f).build();
            tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(camera));

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_address);
            tencentMap.addMarker(new MarkerOptions(location_latlng).icon(descriptor).anchor(0.5f, 0.5f).draggable(false).infoWindowEnable(false));

            showLoading("正在获取权责范围..");
            // The coordinates are sent as decimal strings built by concatenation; for example,
            // 30.5 and 114.25 become "30.5" and "114.25". The reply arrives as task 362.
            rightDataManager.loadRightDetails(LoginDataManager.getInstance().getUserId(), currentLatitude+"",currentLongitude+"",this);
        }
    }

    @Override
    protected void handleResult2(ResponseInfo result) {
        super.handleResult2(result);

        if(result == null){
            return;
        }

        switch (result.taskID){
            case 362://获得权责范围
                hideLoading();
                if (result.getCode() == 0) {
                    Object object = result.getData();
                    if (object != null && object instanceof CloudRight.RightDetailListAns) {
                        CloudRight.RightDetailListAns rightData = (CloudRight.RightDetailListAns) object;
                        //设置中心位置
                        String lat = rightData.getLat();
                        String lng = rightData.getLng();
                        // Both parts must be non-empty. Otherwise the camera stays on the user's
                        // position and only the areas are drawn.
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                            // The center strings are parsed as float before the camera is moved to
                            // them.
                            float latFloat = Float.parseFloat(lat);
                            float lngFloat = Float.parseFloat(lng);
                            moveToLocation(new Location(latFloat, lngFloat));
                        }
                        //绘制下辖范围
                        drawRightPolygons(rightData.getListList());
                    }
                }
                break;
        }
    }

    /**
     * Each area gets a polygon through all its POIs and one marker at its first POI; a null or
     * empty list draws nothing. The stroke 0xFFFF3600 is ARGB with full alpha, and the fill
     * 0x00000000 has zero alpha, so only the outline shows.
     */
    private void drawRightPolygons(List<CloudRight.RightDetail> details){
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_auto_location);

        if(details!=null && details.size()>0){
            for(CloudRight.RightDetail detail : details){
                /**绘制多边形*/
                List<CloudCommon.POI> pois = detail.getListList();
                List<LatLng> latLngs = toLatLngList(pois);
                tencentMap.addPolygon(new PolygonOptions().addAll(latLngs).strokeColor(0xFFFF3600).fillColor(0x00000000).strokeWidth(5f));
                /**绘制Marker*/
                LatLng location_latlng = new LatLng(pois.get(0).getLatitude(),pois.get(0).getLongitude());
                // Unlike the position markers, these have the info window enabled. The window's
                // content is supplied by the adapter set in initMap.
                Marker marker = tencentMap.addMarker(new MarkerOptions(location_latlng).icon(descriptor).anchor(0.5f, 0.5f).draggable(false).infoWindowEnable(true));

                markerDetailMap.put(marker,detail);
            }
        }
    }

    /**
     * Keeps the POI order, so the polygon's vertices join in the order the server sent them.
     */
    private List<LatLng> toLatLngList(List<CloudCommon.POI> pois){
        List<LatLng> latLngs = new ArrayList<>();

        for(CloudCommon.POI poi : pois){
            latLngs.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
        }

        return latLngs;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns on the map's own location layer while the screen is visible. It is turned off
        // again in onDestroy.
        tencentMap.setMyLocationEnabled(true);
        mapView.onResume();
        userLocationManager.startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Updates stop on pause and start again in onResume.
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
        // Unregisters, so the tracker singleton no longer calls back into this destroyed activity.
        userLocationManager.removeListener(this);
        tencentMap.setMyLocationEnabled(false);
    }
}
