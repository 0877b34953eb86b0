/*
 * Shows the task list passed in the intent as clustered markers on a Tencent map, and fills a
 * bottom panel with the title, classification and formatted deadline of a shown point. onCreate
 * loads two colors, then initViews binds views and starts LocationTracker updates, then initData
 * builds a ClusterManager whose renderer picks each marker icon from the point's oversight and
 * deadline fields. The first location callback adds one position marker. caseId, written when a
 * point is shown, is what openDetail passes to CaseDetailActivity, and each activity lifecycle
 * callback is forwarded to the MapView.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.clustering.Cluster;
import cn.com.zenvinia.alsace.clustering.ClusterManager;
import cn.com.zenvinia.alsace.clustering.view.ClusterRenderer;
import cn.com.zenvinia.alsace.clustering.ui.TextBubble;
import cn.com.zenvinia.alsace.module.cases.model.CaseConvertModel;
import cn.com.zenvinia.alsace.module.cases.model.CasePoint;
import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.library.util.GeoUtil;
import cn.com.zenvinia.protocol.CloudCase;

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

import java.util.ArrayList;

public class CaseMapActivity extends AppBaseActivity implements ClusterManager.OnClusterClickListener<CasePoint>,
        ClusterManager.OnClusterChangedListener<CasePoint>,
        ClusterManager.OnClusterItemClickListener<CasePoint>,
        ClusterManager.OnClusterItemInfoWindowClickListener<CasePoint>,
        LocationTracker.LocationListener {

    private MapView mapView;

    /**
     * Taken from mapView in initViews; showCases, onResume and onDestroy all use it, so initViews
     * has to run before them.
     */
    private TencentMap tencentMap;

    /**
     * Only showCases creates it, so it stays null when the intent carries no tasks.
     */
    private ClusterManager<CasePoint> clusterManager;

    private LinearLayout bottomLayout;

    /**
     * Bottom-panel text views, filled by showPointInfo.
     */
    private TextView titleView, typeView, timeView;

    /**
     * Deadline text colors: dangerColor is used for positive deadlines, comingColor for zero or
     * negative ones.
     */
    private int dangerColor, comingColor;

    /**
     * Case id of the last point shown in the bottom panel; null until showPointInfo runs, and sent
     * as the "case_id" extra by openDetail.
     */
    private String caseId;

    /**
     * Shared tracker; this activity adds itself as a listener in initViews and removes itself in
     * onDestroy.
     */
    private final LocationTracker userDataManager = LocationTracker.getInstance();

    /**
     * Cleared by the first location callback, so the position marker is added once per activity
     * instance.
     */
    boolean firstLocate = true;

    /**
     * Marker icons chosen by styleMarker: errorIcon for oversight points, ingIcon when the
     * deadline is below the remind time, normalIcon otherwise.
     */
    private BitmapDescriptor ingIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_case_ing),
            errorIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_case_d),
            normalIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_case_c);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_map);
        dangerColor = getResources().getColor(R.color.C10);
        comingColor = getResources().getColor(R.color.C3);
        // Must run before initData, because showCases uses tencentMap, which is assigned
        // here.
        initViews();
        initData();
    }


    private void initViews() {
        setTitleText("任务清单");
        showBackButton(new CaseMapCloseListener(this));
        showRightRichButton("", R.mipmap.icon_list, new CaseMapBackListener(this));
        bottomLayout = (LinearLayout) findViewById(R.id.id_activity_task_map_bottom_layout);
        titleView = (TextView) findViewById(R.id.id_activity_task_map_title_tv);
        typeView = (TextView) findViewById(R.id.id_activity_task_map_type_tv);
        timeView = (TextView) findViewById(R.id.id_activity_task_map_time_tv);
        findViewById(R.id.id_activity_task_map_find_tv).setOnClickListener(new CaseMapRefreshListener(this));
        mapView = (MapView) findViewById(R.id.id_activity_task_map);
        tencentMap = mapView.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        // The listener is registered before updates start; onResume calls startUpdates again, so
        // on a first launch it is called twice.
        userDataManager.addListener(this);
        userDataManager.startUpdates();
    }


    private void initData() {
        Intent intent = getIntent();
        // The extra is cast without a check; a missing extra or an empty list leaves the map
        // without markers and clusterManager null.
        ArrayList<CloudCase.Task> list = (ArrayList<CloudCase.Task>) intent.getSerializableExtra("case_list_data");
        if (list != null && list.size() > 0) {
            showCases(list);
        }
    }


    private void showCases(ArrayList<CloudCase.Task> list) {
        // The camera goes to the first task only; other tasks may lie outside the view.
        moveCameraTo(list.get(0));
        // Assigned before the renderer is built, because the CaseMarkerRenderer constructor passes
        // this field to its superclass.
        clusterManager = new ClusterManager<>(this, tencentMap);
        clusterManager.setRenderer(new CaseMarkerRenderer());
        // The map hands camera, marker and info-window events to the cluster manager, which then
        // calls this activity's listener methods registered below.
        tencentMap.setOnCameraChangeListener(clusterManager);
        tencentMap.setOnMarkerClickListener(clusterManager);
        tencentMap.setOnInfoWindowClickListener(clusterManager);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterChangedListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        // Tasks are converted to CasePoint items; cluster() then groups and draws them with the
        // renderer set above.
        clusterManager.setItems(CaseConvertModel.convertCasePoint(list));
        clusterManager.cluster();

    }


    private void moveCameraTo(CloudCase.Task task) {
        LatLng tempPoint = new LatLng(task.getPoi().getLatitude(),
                task
                        .getPoi().getLongitude());
        // Fixed zoom of 15 centred on the task's POI coordinates, applied as an animation.
        CameraPosition position = new CameraPosition.Builder().target(
                tempPoint).zoom(15).build();
        tencentMap
                .animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * Starts the detail screen for caseId; if no point has been shown yet, the extra is null.
     */
    final void openDetail() {
        Intent intent = new Intent(CaseMapActivity.this, CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        startActivity(intent);

    }

    @Override
    public boolean onClusterClick(Cluster<CasePoint> cluster) {
        return false;
    }

    @Override
    public void onClusterChanged(Cluster<CasePoint> cluster) {

    }

    @Override
    public boolean showPointInfo(CasePoint casePoint, Marker marker) {
        // Besides filling the panel, stores the case id for openDetail. Example: deadLine
        // -90061000 keeps the first prefix with comingColor and appends "1天1时1分".
        bottomLayout.setVisibility(View.VISIBLE);
        caseId = casePoint.getCaseId();
        titleView.setText(casePoint.getTitle());
        typeView.setText(casePoint.getCaseClassified());
        long time = casePoint.getDeadLine();
        String timeValue = "剩余 ";
        // Zero or negative deadlines keep the first prefix and comingColor; positive ones switch
        // to the second prefix and dangerColor.
        if (time <= 0) {
            timeView.setTextColor(comingColor);
        } else {
            timeValue = "超时 ";
            timeView.setTextColor(dangerColor);
        }
        timeValue += formatRemaining(time);
        timeView.setText(timeValue);
        return true;
    }

    /**
     * Drops the sign, turns milliseconds into whole seconds, then splits them into days, hours
     * left after whole days and minutes left after whole hours; e.g. -90061000 gives 90061 s, day
     * 1, hour 25-24=1, minute 61/60=1, so "1天1时1分". Seconds do not appear in the text.
     */
    private String formatRemaining(long time) {

        if (time < 0) {
            time = Math.abs(time);
        }

        // Integer division, so any part under one second is dropped.
        time = time / 1000;

        long day = time / (3600 * 24);

        long hour = time / 3600 - day * 24;

        long minute = time % 3600 / 60;
        long second = time % 60;
        return day + "天" + hour + "时" + minute + "分";
    }

    @Override
    public void onPointClick(CasePoint casePoint) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns on the map's own location layer at every resume; onDestroy turns it off again.
        tencentMap.setMyLocationEnabled(true);
        mapView.onResume();
        userDataManager.startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops the tracker's updates, which were started in onCreate and restart in onResume.
        userDataManager.stopUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //activity stop
        mapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //activity restart
        mapView.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Only the view reference is dropped; tencentMap holds its own reference and is still used
        // two lines below.
        mapView = null;
        // After this the shared tracker no longer calls back into this activity.
        userDataManager.removeListener(this);
        tencentMap.setMyLocationEnabled(false);
    }

    @Override
    public void onLocationChanged2(TencentLocation location) {
        if (firstLocate) {
            firstLocate = false;
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // If the reported coordinate is judged invalid, the tracker's stored latitude and
            // longitude are used instead.
            if (GeoUtil.isInvalidCoordinate(longitude, latitude)) {
                latitude = userDataManager.getLatitude();
                longitude = userDataManager.getLongitude();
            }
            LatLng currentPoint = new LatLng(latitude,
                    longitude);
            // Anchor (0.5, 0.5) centres the icon on the position.
            tencentMap.addMarker(new MarkerOptions(currentPoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mime_location))
                    .anchor(0.5F, 0.5F).draggable(false));
        }
    }

    /**
     * Draws each CasePoint as one marker whose icon reflects its state; showCases builds it only
     * after clusterManager is assigned.
     */
    private class CaseMarkerRenderer extends ClusterRenderer<CasePoint> {
        /**
         * Bubble whose content is inflated from the multi_profile layout in the constructor.
         */
        private final TextBubble clusterView = new TextBubble(CaseMapActivity.this);
        private final String SELECTED = "已选中";

        CaseMarkerRenderer() {
            super(CaseMapActivity.this, tencentMap, clusterManager);
            clusterView.setContentView(CaseMapActivity.this.getLayoutInflater().inflate(
                    R.layout.multi_profile, null));
        }

        @Override
        protected void styleMarker(CasePoint caseLocation, MarkerOptions markerOptions) {
            // Oversight is checked before the deadline, and all three branches set the same title
            // and enable the info window. Example: not oversight, deadLine 100, remindTime 500
            // gives ingIcon.
            if (caseLocation.isOversight()) {
                markerOptions.icon(errorIcon).title(SELECTED).infoWindowEnable(true);
            } else {
                if (caseLocation.getDeadLine() < caseLocation.getRemindTime()) {
                    markerOptions.icon(ingIcon).title(SELECTED).infoWindowEnable(true);
                } else {
                    markerOptions.icon(normalIcon).title(SELECTED).infoWindowEnable(true);
                }
            }
        }

        @Override
        protected void styleCluster(Cluster<CasePoint> cluster, MarkerOptions markerOptions) {

        }

        @Override
        protected boolean shouldRenderCluster(Cluster cluster) {
            return false;
        }
    }


}
