/*
 * Loads the current user's claim map items for the map type passed in the intent and draws them on
 * a Tencent map. Type 0 draws one point marker per line, type 1 draws open polylines and type 2
 * draws closed outlines, coloured by whether the item has an owner. Both requests go through
 * MapRightService, and their replies come back to handleResult2, where the task id picks the
 * branch. Tapping a polyline widens it and shows that item's detail, either from detailCache or
 * from a detail request whose reply is then cached under selectedId. The first location fix
 * centres the camera once.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.GridView.MyGridView;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshScrollView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.library.image.DisplayOptions;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.GeoUtil;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also acts as a LocationTracker listener, so location callbacks arrive in onLocationChanged2
 * until onDestroy removes it.
 */
public class MapRightClaimResultMapActivity extends AppBaseActivity implements LocationTracker.LocationListener {

    private MapView mapView;
    private TencentMap tencentMap;
    private HPullToRefreshScrollView scrollView;
    private TextView recordsTitleTv;
    private TextView unitNameTv;
    private TextView addressTv;
    private TextView descTv;
    private TextView personTv;
    private TextView dateTv;
    private MyGridView picGridView;
    private PicAdapter picAdapter;

    private int mapType;
    private String selectedId;
    /**
     * Each drawn polyline maps to its item. One item with several LinePoi entries owns several
     * polylines, so several keys can map to the same item. The click handler and
     * resetPolylineWidths both read this map.
     */
    private HashMap<Polyline, CloudRight.ClaimMapItem> polylineItemMap = new HashMap<>();
    private final MapRightService claimManager = MapRightService.getInstance();
    private DisplayOptions imageOptions;
    /**
     * Stays true until the first location callback, so the camera is moved only once per activity
     * instance.
     */
    boolean firstLocate = true;
    private final LocationTracker locationManager = LocationTracker.getInstance();
    /**
     * A single icon is built at field init and reused for every marker drawn for map type 0.
     */
    private BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_point);
    /**
     * Keyed by item id. Filled only by a successful detail reply, so a failed request leaves no
     * entry and the next tap requests again.
     */
    private Map<String, CloudRight.ClaimMapDetailAns> detailCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim_result_map);
        initViews();
        initData();
    }

    private void initViews() {
        this.setTitleText("确责情况");
        this.showBackButton(new ResultMapFinishListener(this));
        mapView = (MapView) findViewById(R.id.id_activity_map_right_result_map);
        tencentMap = mapView.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        // The listener is registered here, but onResume also calls startUpdates, so updates start
        // on both create and resume.
        locationManager.addListener(this);
        locationManager.startUpdates();
        scrollView = (HPullToRefreshScrollView) findViewById(R.id.id_activity_map_right_result_scroll_view);
        recordsTitleTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_records_title_tv);
        unitNameTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_unitName_tv);
        addressTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_address_tv);
        descTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_desc_tv);
        personTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_person_tv);
        dateTv = (TextView) findViewById(R.id.id_activity_map_right_review_detail_date_tv);
        picGridView = (MyGridView) findViewById(R.id.id_activity_map_right_review_detail_pic_gv);
        picAdapter = new PicAdapter(this);
        picGridView.setAdapter(picAdapter);
    }

    private void initData() {
        // A missing extra gives 0, which draws point markers only.
        mapType = getIntent().getIntExtra("map_type", 0);
        showLoadingView();
        // The reply arrives in handleResult2 with task id 357.
        claimManager.getClaimMapList(LoginDataManager.getInstance().getUserId(), mapType, MapRightClaimResultMapActivity.this);
    }

    @Override
    protected void handleResult2(ResponseInfo responseInfo) {
        super.handleResult2(responseInfo);
        if (responseInfo != null) {
            switch (responseInfo.taskID) {
                case 357:
                    // This pairs with showLoadingView in initData, while the detail branch uses
                    // hideLoading to pair with showLoading in onPolylineClick.
                    hideLoadingView();
                    if (responseInfo.getCode() == 0) {
                        final MessageLite obj = responseInfo.getData();
                        if (obj != null && obj instanceof CloudRight.ClaimMapListAns) {
                            final CloudRight.ClaimMapListAns res = (CloudRight.ClaimMapListAns) obj;
                            drawMapItems(res.getMapListList());
                        } else {
                            // Any failure to load the list shows a message and closes the screen,
                            // because there is nothing to draw.
                            showLoadingDialog("数据加载失败，请重试！");
                            finish();
                        }
                    } else {
                        showLoadingDialog("数据加载失败，请重试！");
                        finish();
                    }
                    break;
                case 358:
                    hideLoading();
                    if (responseInfo.getCode() == 0) {
                        final MessageLite obj = responseInfo.getData();
                        if (obj != null && obj instanceof CloudRight.ClaimMapDetailAns) {
                            final CloudRight.ClaimMapDetailAns res = (CloudRight.ClaimMapDetailAns) obj;
                            scrollView.setVisibility(View.VISIBLE);
                            showDetail(res);
                            // The reply is stored under the id set in onPolylineClick before the
                            // request, so later taps on the same item skip the request.
                            detailCache.put(selectedId, res);
                        } else {
                            // On failure the detail panel is hidden, so no earlier item's detail
                            // stays on screen.
                            scrollView.setVisibility(View.GONE);
                            showLoadingDialog(responseInfo.getMsg());
                        }
                    } else {
                        scrollView.setVisibility(View.GONE);
                        showLoadingDialog(responseInfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showDetail(CloudRight.ClaimMapDetailAns detail) {
        recordsTitleTv.setText(detail.getName());
        unitNameTv.setText(detail.getCompanyName());
        addressTv.setText(detail.getAddress());
        descTv.setText(detail.getContent());
        personTv.setText(detail.getInputerName());
        dateTv.setText(detail.getEndTime());
        // Without pictures the grid is hidden rather than left showing the previous item's images.
        if (detail.getPicListList() != null && detail.getPicListList().size() > 0) {
            picGridView.setVisibility(View.VISIBLE);
            picAdapter.setData(detail.getPicListList());
        } else {
            picGridView.setVisibility(View.GONE);
        }
    }

    private void drawMapItems(List<CloudRight.ClaimMapItem> mapItems) {
        // An empty list draws nothing, but the click listener below is still installed.
        if (mapItems.size() > 0) {
            switch (mapType) {
                case 0:
                    for (CloudRight.ClaimMapItem item : mapItems) {
                        List<CloudRight.LinePoi> lineList = item.getLinePoiListList();
                        if (lineList != null && lineList.size() > 0) {
                            for (CloudRight.LinePoi linePoi : lineList) {
                                // Only the first POI of each LinePoi becomes a marker, and a
                                // LinePoi with no POIs is skipped. Markers are not added to
                                // polylineItemMap, so on this map type no tap opens a detail.
                                CloudCommon.POI p = linePoi.getPoiListList().isEmpty() ? null : linePoi.getPoiListList().get(0);
                                if (p != null) {
                                    tencentMap.addMarker(new MarkerOptions(new LatLng(p.getLatitude(), p.getLongitude()))
                                            .icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    for (CloudRight.ClaimMapItem item : mapItems) {
                        // Owned and unowned items differ only in colour. Both are registered in
                        // polylineItemMap, so either can be tapped.
                        if (item.getHasOwner()) {
                            List<CloudRight.LinePoi> lineList = item.getLinePoiListList();
                            if (lineList != null && lineList.size() > 0) {
                                for (CloudRight.LinePoi p : lineList) {
                                    Polyline polyline = tencentMap.addPolyline(new PolylineOptions()
                                            .addAll(toLatLngs(p.getPoiListList()))
                                            .color(0xFF00B7FF).width(8));
                                    polylineItemMap.put(polyline, item);
                                }
                            }
                        } else {
                            List<CloudRight.LinePoi> lineList = item.getLinePoiListList();
                            if (lineList != null && lineList.size() > 0) {
                                for (CloudRight.LinePoi p : lineList) {
                                    Polyline polyline = tencentMap.addPolyline(new PolylineOptions()
                                            .addAll(toLatLngs(p.getPoiListList()))
                                            .color(0xFFCCCCCC).width(8));
                                    polylineItemMap.put(polyline, item);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    // The same as type 1 except that each point list is closed back to its start,
                    // for example an outline A, B, C is drawn as A, B, C, A.
                    for (CloudRight.ClaimMapItem item : mapItems) {
                        if (item.getHasOwner()) {
                            List<CloudRight.LinePoi> lineList = item.getLinePoiListList();
                            if (lineList != null && lineList.size() > 0) {
                                for (CloudRight.LinePoi p : lineList) {
                                    Polyline polyline = tencentMap.addPolyline(new PolylineOptions()
                                            .addAll(toClosedLatLngs(p.getPoiListList()))
                                            .color(0xFF00B7FF).width(8));
                                    polylineItemMap.put(polyline, item);
                                }
                            }
                        } else {
                            List<CloudRight.LinePoi> lineList = item.getLinePoiListList();
                            if (lineList != null && lineList.size() > 0) {
                                for (CloudRight.LinePoi p : lineList) {
                                    Polyline polyline = tencentMap.addPolyline(new PolylineOptions()
                                            .addAll(toClosedLatLngs(p.getPoiListList()))
                                            .color(0xFFCCCCCC).width(8));
                                    polylineItemMap.put(polyline, item);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        tencentMap.setOnPolylineClickListener(new ResultMapPolylineClickListener(this));
    }

    /**
     * Converts the points one to one with no closing point. Unlike toClosedLatLngs, it does not
     * check the list for null.
     */
    private List<LatLng> toLatLngs(List<CloudCommon.POI> poiList) {
        List<LatLng> latLngs = new ArrayList<>();
        for (CloudCommon.POI poi : poiList) {
            latLngs.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
        }
        return latLngs;
    }

    /**
     * A null or empty list gives an empty list. Otherwise the first point is appended again, so
     * three points give four LatLngs.
     */
    private List<LatLng> toClosedLatLngs(List<CloudCommon.POI> poiList) {
        List<LatLng> latLngs = new ArrayList<>();
        if (poiList != null && poiList.size() > 0) {
            for (CloudCommon.POI poi : poiList) {
                latLngs.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
            }
            latLngs.add(new LatLng(poiList.get(0).getLatitude(), poiList.get((0)).getLongitude()));
        }
        return latLngs;
    }

    private void moveCamera(LatLng latLng) {
        // Centres on the given point at fixed zoom level 15 with an animated move.
        CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(15).build();
        tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * Polylines not in polylineItemMap are ignored. All widths are first reset to 8, then only the
     * tapped polyline is set to 15, so other polylines of the same item stay thin.
     */
    void onPolylineClick(Polyline polyline) {
        if (polylineItemMap.containsKey(polyline)) {
            resetPolylineWidths();
            polyline.setWidth(15);
            selectedId = polylineItemMap.get(polyline).getId();
            if (detailCache.containsKey(selectedId)) {
                scrollView.setVisibility(View.VISIBLE);
                showDetail(detailCache.get(selectedId));
            } else {
                showLoading("加载中..");
                // The reply comes back as task 358, which shows the detail and caches it.
                claimManager.getClaimMapDetail(selectedId, LoginDataManager.getInstance().getUserId(), MapRightClaimResultMapActivity.this);
            }
        }
    }

    /**
     * Puts every registered polyline back to width 8, the width they were drawn with.
     */
    private void resetPolylineWidths() {
        Iterator<Polyline> itKey = polylineItemMap.keySet().iterator();
        while (itKey.hasNext()) {
            Polyline polyline = itKey.next();
            polyline.setWidth(8);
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
        tencentMap.setMyLocationEnabled(true);
        mapView.onResume();
        // Updates are started here and stopped in onPause, so location runs only while the screen
        // is in the foreground.
        locationManager.startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        locationManager.stopUpdates();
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
        // mapView is cleared after its own onDestroy, but tencentMap is still used on the next
        // line.
        mapView = null;
        locationManager.removeListener(this);
        tencentMap.setMyLocationEnabled(false);
    }

    @Override
    public void onLocationChanged2(TencentLocation tencentLocation) {
        if (firstLocate) {
            firstLocate = false;
            double latitude = tencentLocation.getLatitude();
            double longitude = tencentLocation.getLongitude();
            if (GeoUtil.isInvalidCoordinate(longitude, latitude)) {
                latitude = locationManager.getLatitude();
                longitude = locationManager.getLongitude();
            }
            this.moveCamera(new LatLng(latitude, longitude));
        }
    }

    /**
     * The constructor sets the outer activity's imageOptions, the same loading and error image,
     * which getView then passes to every image load. The adapter is created in initViews, before
     * any data is set.
     */
    class PicAdapter extends SuperBaseAdpter<String> {

        private ImageLoader imageLoader;

        PicAdapter(Context context) {
            super(context);
            imageLoader = ImageLoader.getInstance();
            MapRightClaimResultMapActivity.this.imageOptions = new DisplayOptions();
            MapRightClaimResultMapActivity.this.imageOptions.setLoadingImage(R.drawable.icon_default_loading);
            MapRightClaimResultMapActivity.this.imageOptions.setErrorImage(R.drawable.icon_default_loading);

        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder h;
            if (convertView == null) {
                h = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_image_adapter, parent, false);
                h.imageView = (ImageView) convertView.findViewById(R.id.id_item_image_adapter_iv);
                convertView.setTag(h);
            }else {
                h = (ViewHolder) convertView.getTag();
            }
            String path = getItem(i);
            if(!TextUtils.isEmpty(path)) {
                imageLoader.displayImage(h.imageView, path, MapRightClaimResultMapActivity.this.imageOptions);
            }
            return convertView;
        }

        class ViewHolder{
            ImageView imageView;
        }
    }
}
