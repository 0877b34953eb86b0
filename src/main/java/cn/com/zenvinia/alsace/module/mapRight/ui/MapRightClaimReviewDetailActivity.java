/*
 * Shows one claim record for review. It reads the record type and id from the launching intent,
 * asks the shared MapRightService for the claim detail, and then fills text fields, a picture
 * grid, an audit-flow list and map overlays from the answer handled in handleResult2. The type
 * field ties these steps together: it picks the page title, decides whether coordinates become
 * markers, a polyline or a polygon, and is the value posted on EventBus after a successful
 * decision. The send-back and pass buttons each open a confirmation dialog first. The MapView
 * follows the activity lifecycle, and the EventBus registration lasts from onCreate to onDestroy.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes.FinishEvent;
import cn.com.zenvinia.alsace.config.ConfigTypes.IntHolder;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.widgets.GridView.MyGridView;
import cn.com.zenvinia.alsace.widgets.ListView.LinearLayoutForListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.image.DisplayOptions;
import cn.com.zenvinia.protocol.CloudCommon.POI;
import cn.com.zenvinia.protocol.CloudRight;
import cn.com.zenvinia.protocol.CloudRight.AuditRecordList;
import cn.com.zenvinia.protocol.CloudRight.LinePoi;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：责任地图 - 认领审核详细页面
 */
public class MapRightClaimReviewDetailActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Shared singleton service; loadData hands it the record id together with this activity.
     */
    final MapRightService claimRepository = MapRightService.getInstance();
    private TencentMap map;
    private MapView mapView;

    /**
     * Record kind: 0 city furniture, 1 city road, 2 jurisdiction area, and -1 when the intent
     * carried none. It is set in readIntent and reused for the title, the overlay shape and the
     * event posted after a decision.
     */
    private int type;
    /**
     * Built once when the activity is constructed and reused for every marker drawn in
     * drawOverlays.
     */
    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_point);
    /**
     * Id of the claim to load; an empty or missing id makes readIntent close the page.
     */
    String recordId;

    private TextView titleView;
    private TextView unitNameView;
    private TextView addressView;
    private TextView descView;
    private TextView personView;
    private TextView requestPersonView;
    private TextView dateView;

    private LinearLayoutForListView flowListView;
    private AuditRecordAdapter auditAdapter;

    private MyGridView picGridView;
    private ImageAdapter imageAdapter;
    /**
     * Filled in by ImageAdapter's constructor rather than here, so it only holds a value once
     * initViews has built that adapter.
     */
    private DisplayOptions imageOptions;

    /**
     * Holds the send-back and pass buttons; bindDetail shows or hides it from the showBar flag of
     * the detail answer.
     */
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim_review_detail);
        // Registered so that a FinishEvent posted elsewhere closes this page; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters. The type and record id read here are used for the title in
        // initViews and for the request in loadData.
        readIntent();
        initViews();
        loadData();
    }

    private void readIntent() {

        // The type may arrive as a string extra or an int extra. A non-empty string wins and is
        // parsed, so "2" gives 2. An empty or missing string falls back to the int extra, and to
        // -1 when that is absent too.
        String typeString = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(typeString)) {
            type = getIntent().getIntExtra("type", -1);
        } else {
            try {
                type = Integer.parseInt(typeString);
            } catch (Exception e) {
                // A non-numeric string such as "abc" throws in parseInt; the page then shows a
                // message and closes.
                showLoadingDialog("类型数据有误，请重试或联系相关人员！");
                finish();
            }
        }

        recordId = getIntent().getStringExtra("id");

        // Without both an id and a type there is nothing to request, so the page shows a notice
        // and closes.
        if (TextUtils.isEmpty(recordId) || type == -1) {
            showLoadingDialog("记录不存在");
            finish();
        }

    }

    private void initViews() {

        // Types outside 0 to 2 leave the title unchanged.
        setTitleByType(type);

        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mapView = (MapView) findViewById(R.id.id_activity_map_right_review_detail_map);
        // Kept so that bindDetail can add overlays and move the camera once the detail arrives.
        map = mapView.getMap();

        map.getUiSettings().setZoomControlsEnabled(false);

        titleView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_records_title_tv);
        unitNameView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_unitName_tv);
        addressView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_address_tv);
        descView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_desc_tv);
        personView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_person_tv);
        requestPersonView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_request_person_tv);
        dateView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_date_tv);
        bottomLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_detail_review_bottom_layout);
        findViewById(R.id.id_activity_map_right_review_detail_back_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_review_detail_pass_fpl).setOnClickListener(this);

        picGridView = (MyGridView) findViewById(R.id.id_activity_map_right_review_detail_pic_gv);
        imageAdapter = new ImageAdapter(this);
        // The grid adapter is attached now while still empty; bindDetail gives it the picture URLs
        // later.
        picGridView.setAdapter(imageAdapter);

        flowListView = (LinearLayoutForListView) findViewById(R.id.id_activity_map_right_review_detail_records_lv);
        // Unlike the picture grid, this adapter is only attached to the list in bindDetail, after
        // its data has been set.
        auditAdapter = new AuditRecordAdapter(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The loading view stays until handleResult2 handles the answer for task 354.
        showLoadingView();
        claimRepository.getClaimDetail(recordId, this);
    }

    private void setTitleByType(int type) {
        switch (type) {
            case 0:
                setTitleText("城市家具详情");
                break;
            case 1:
                setTitleText("城市道路详情");
                break;
            case 2:
                setTitleText("辖区范围详情");
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Both buttons only open a confirmation dialog; the decision itself is carried out by the
        // callback object passed in.
        switch (v.getId()) {
            case R.id.id_activity_map_right_review_detail_back_fpl:
                showConfirmDialog("提示", "是否要回退该记录？", new ClaimReviewDetailAltDecisionCallback(this));
                break;

            case R.id.id_activity_map_right_review_detail_pass_fpl:
                showConfirmDialog("提示", "是否要通过该记录？", new ClaimReviewDetailDecisionCallback(this));

                break;
            default:
                break;
        }
    }

    /**
     * 接口返回结果
     */
    @Override
    protected void handleResult2(ResponseInfo resInfo) {
        super.handleResult2(resInfo);
        if (resInfo != null) {
            // Task ids tell the answers apart: 354 is handled as the detail answer, and 355 and
            // 356 as the answer to a decision.
            switch (resInfo.taskID) {

                case 354: {
                    hideLoadingView();

                    // The page is filled only for a zero code with a ClaimDetailAns payload. The
                    // break inside that check leaves the switch, so any other outcome reaches
                    // finish() and closes the page.
                    if (resInfo.getCode() == 0) {
                        Object object = resInfo.getData();
                        if (object != null && object instanceof CloudRight.ClaimDetailAns) {
                            CloudRight.ClaimDetailAns ans = (CloudRight.ClaimDetailAns) object;
                            bindDetail(ans);
                            break;
                        }
                    }

                    finish();
                }
                break;

                case 355:
                case 356: {
                    hideLoading();

                    // Success needs a zero code, a ClaimDetailUpdateAns payload and isSuccess
                    // true. If any check fails, control drops to the failure message and the page
                    // stays open for another try.
                    if (resInfo.getCode() == 0) {
                        Object object = resInfo.getData();
                        if (object != null && object instanceof CloudRight.ClaimDetailUpdateAns) {
                            CloudRight.ClaimDetailUpdateAns updateAns = (CloudRight.ClaimDetailUpdateAns) object;
                            if (updateAns.getIsSuccess()) {
                                showLoadingDialog("操作成功！");

                                finish();
                                // Posting the record type as an IntHolder tells subscribers which
                                // kind of record was decided.
                                EventBus.getDefault().post(new IntHolder(type));
                                break;
                            }
                        }
                    }

                    showLoadingDialog("操作失败，请重试！");
                }
                break;

            }
        }
    }

    /**
     * Copies the detail answer into the views. It is called only from the task 354 branch, after
     * initViews has found every view.
     */
    private void bindDetail(CloudRight.ClaimDetailAns detailAns) {

        titleView.setText(detailAns.getName());
        unitNameView.setText(detailAns.getCompanyName());
        addressView.setText(detailAns.getAddress());
        descView.setText(detailAns.getContent());
        personView.setText(detailAns.getInputerName());
        requestPersonView.setText(detailAns.getOwnerName());
        dateView.setText(detailAns.getEndTime());

        // With no pictures the grid is removed from the layout instead of being left empty.
        if (detailAns.getPicListList() != null && detailAns.getPicListList().size() > 0) {
            imageAdapter.setData(detailAns.getPicListList());
        } else {
            picGridView.setVisibility(View.GONE);
        }

        // The adapter gets its rows before it is attached, so the list is built from the full
        // audit flow.
        auditAdapter.setData(detailAns.getFlowListList());
        flowListView.setAdapter(auditAdapter);

        // When a center point is given, the camera animates to it at zoom level 17; without one
        // the map keeps its initial camera.
        POI centerPOI = detailAns.getCenterPoi();
        if (centerPOI != null) {
            LatLng latLng = new LatLng(centerPOI.getLatitude(), centerPOI.getLongitude());

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(17)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // Each LinePoi is drawn as its own overlay. A road record with two entries therefore gives
        // two separate polylines, not one joined line.
        List<LinePoi> linePoiList = detailAns.getLinePoiListList();

        if (linePoiList != null && linePoiList.size() > 0) {
            for (LinePoi linePoi : linePoiList) {

                List<POI> poiList = linePoi.getPoiListList();
                drawPoints(poiList);
            }
        }

        if (detailAns.getShowBar()) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Converts one group of points and draws it in the shape chosen by the record type.
     */
    private void drawPoints(List<POI> poiList) {
        List<LatLng> latLngs = toLatLngs(poiList);
        drawOverlays(type, latLngs);
    }

    /**
     * 按类型绘制：0 标记点，1 折线，2 多边形
     */
    private void drawOverlays(int type, List<LatLng> latLngs) {
        // Type 0 gives one marker per point, centered on it by the 0.5/0.5 anchor and not
        // draggable. Type 1 joins the points into a single line of width 5, and type 2 closes them
        // into a polygon with an outline of width 5. Any other type draws nothing.
        switch (type) {
            case 0:

                for (LatLng latLng : latLngs) {
                    map.addMarker(new MarkerOptions(latLng)
                            .icon(markerIcon)
                            .anchor(0.5f, 0.5f)
                            .draggable(false));
                }

                break;
            case 1:

                map.addPolyline(new PolylineOptions()
                        .addAll(latLngs)
                        .color(0xFFFF3600)
                        .width(5));
                break;
            case 2:

                map.addPolygon(new PolygonOptions()
                        .addAll(latLngs)
                        .strokeColor(0xFFFF3600)
                        .fillColor(0)
                        .strokeWidth(5));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the input order, which sets the order in which the polyline or polygon runs through
     * its vertices. An empty list gives an empty result; a null list would throw
     * NullPointerException in the loop.
     */
    private List<LatLng> toLatLngs(List<POI> poiList) {
        List<LatLng> latLngs = new ArrayList<>();
        for (POI poi : poiList) {
            LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
            latLngs.add(latLng);
        }

        return latLngs;
    }

    /**
     * EventBus 接口事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent finishEvent) {
        // Any non-null FinishEvent closes the page, whatever it holds; the MAIN thread mode
        // delivers it on the UI thread.
        if (finishEvent != null) {
            finish();
        }
    }

    /**
     * Rows of the audit flow; each row shows the audit time and the isPass value as text.
     */
    class AuditRecordAdapter extends SuperBaseAdpter<AuditRecordList> {

        AuditRecordAdapter(Context context) {
            super(context);
        }

        class RecordHolder {
            TextView timeView;
            TextView contentView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecordHolder holder;
            // View holder pattern: a new row view is inflated and its TextViews are cached in the
            // tag, and a recycled view reuses that holder without calling findViewById again.
            if (convertView == null) {
                holder = new RecordHolder();

                convertView = inflater.inflate(R.layout.item_state_adapter, parent, false);
                holder.timeView = (TextView) convertView.findViewById(R.id.id_item_state_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.id_item_state_content);

                convertView.setTag(holder);
            } else {
                holder = (RecordHolder) convertView.getTag();
            }

            AuditRecordList auditRecordList = getItem(position);

            holder.timeView.setText(auditRecordList.getAuditTime());
            holder.contentView.setText(auditRecordList.getIsPass());

            return convertView;
        }
    }

    class ImageAdapter extends SuperBaseAdpter<String> {

        private ImageLoader imageLoader = ImageLoader.getInstance();

        ImageAdapter(Context context) {
            super(context);

            // Sets the activity's imageOptions field, so the loading state and the error state
            // both show the same default drawable.
            imageOptions = new DisplayOptions();
            imageOptions.setLoadingImage(R.drawable.icon_default_loading);
            imageOptions.setErrorImage(R.drawable.icon_default_loading);
        }

        class ImageHolder {
            ImageView imageView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageHolder holder;
            if (convertView == null) {
                holder = new ImageHolder();

                convertView = inflater.inflate(R.layout.item_image_adapter, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image_adapter_iv);

                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            // Empty or null URLs are not passed to the image loader.
            String url = getItem(position);
            if (!TextUtils.isEmpty(url)) {
                imageLoader.displayImage(holder.imageView, url, imageOptions);
            }
            return convertView;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the MapView after the superclass call, keeping the
        // map view in step with the activity's state.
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
        mapView.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
