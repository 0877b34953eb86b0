/*
 * Shows one claim record. readIntent takes a type and an id from the launching Intent, loadData
 * asks MapRightService for the detail with the logged-in user's id, and handleResult2 takes the
 * reply for task 358. bindDetail then fills the text fields and photo grid, centres the map and
 * draws each point list. The type picks the title and how every list is drawn: 0 as separate
 * markers, 1 as a polyline, 2 as an unfilled polygon. The MapView must receive each Activity
 * lifecycle call, so the overrides at the end forward them.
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
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.GridView.MyGridView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.library.image.DisplayOptions;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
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

public class MapRightClaimDetailActivity extends AppBaseActivity {
    /**
     * One descriptor shared by every marker drawIn drawOverlay adds.
     */
    private BitmapDescriptor markerIcon;

    private MapView mapView;

    private TextView titleTextView;

    private TextView unitNameTextView;

    private TextView addressTextView;

    private TextView descTextView;

    private TextView personTextView;

    private TextView dateTextView;

    private MyGridView picGridView;

    private PicAdapter picAdapter;


    private TencentMap map;

    /**
     * -1 marks a missing type. 0, 1 and 2 select both the title in showTitle and the drawing mode
     * in drawOverlay.
     */
    private int claimType;

    private String claimId;
    // 显示参数
    private DisplayOptions imageOptions;

    // 服务层
    private final MapRightService service = MapRightService.getInstance();

    /**
     * The icon is built at construction, before onCreate, so it is ready when markers are drawn.
     */
    public MapRightClaimDetailActivity() {
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_point);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim_detail);
        // Order matters. readIntent sets claimType and claimId, which showTitle and
        // loadData then read. initViews creates the map and the photo adapter that
        // bindDetail writes into.
        readIntent();
        initViews();
        loadData();
    }

    /**
     * @Description 读取类型和记录id
     */
    private void readIntent() {
        // The type may arrive as a String or an int extra. Example: a String "2" is parsed to 2.
        // An int extra 1 makes getStringExtra return null, so getIntExtra yields 1. If neither is
        // present the result is -1.
        String typeStr = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(typeStr)) {
            claimType = getIntent().getIntExtra("type", -1);
        } else {
            try {
                // On text that does not parse, for example "abc", a message is shown and finish is
                // requested; claimType is not assigned here.
                claimType = Integer.parseInt(typeStr);
            } catch (Exception e) {
                showLoadingDialog("类型数据有误，请重试或联系相关人员！");
                finish();
            }
        }

        claimId = getIntent().getStringExtra("id");
        // An empty or absent id, or a type of -1, shows a message and requests finish.
        if (TextUtils.isEmpty(claimId) || claimType == -1) {
            showLoadingDialog("记录不存在");
            finish();
        }
    }


    /**
     * showTitle reads claimType, so readIntent must already have run. Zoom controls are turned off
     * on the TencentMap taken from the MapView.
     */
    private void initViews() {
        showTitle(claimType);
        showBackButton(new FinishClickListener(this));
        mapView = (MapView) findViewById(R.id.id_activity_map_right_review_detail_map);
        map = mapView.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);

        titleTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_records_title_tv);

        unitNameTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_unitName_tv);

        addressTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_address_tv);

        descTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_desc_tv);

        personTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_person_tv);

        dateTextView = (TextView) findViewById(R.id.id_activity_map_right_review_detail_date_tv);

        picGridView = (MyGridView) findViewById(R.id.id_activity_map_right_review_detail_pic_gv);
        picAdapter = new PicAdapter(this);

        picGridView.setAdapter(picAdapter);
    }

    private void loadData() {
        // The loading view stays up until handleResult2 sees task 358. This activity is passed to
        // the service along with the id and the user id.
        showLoadingView();
        service.getClaimMapDetail(claimId,
                LoginDataManager.getInstance().getUserId(), this
        );
    }

    /**
     * @param type
     * @Description 显示标题
     */
    private void showTitle(int type) {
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

    @Override
    protected void handleResult2(ResponseInfo resultInfo) {
        // Only task 358 is handled. Success needs code 0 and data of type ClaimMapDetailAns. The
        // inner break then leaves the switch and skips the error path. Any other outcome falls
        // through to show the reply's message and finish.
        super.handleResult2(resultInfo);
        if (resultInfo != null) {
            int taskId = resultInfo.taskID;
            switch (taskId) {
                case 358:
                    hideLoadingView();
                    if (resultInfo.getCode() == 0) {
                        MessageLite message = resultInfo.getData();
                        if (message != null && message instanceof CloudRight.ClaimMapDetailAns) {
                            bindDetail((CloudRight.ClaimMapDetailAns) message);
                            break;
                        }
                    }
                    showLoadingDialog(resultInfo.getMsg());
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The photo grid is hidden when the picture list is empty. The camera animates to the centre
     * POI at zoom 15. Each LinePoi entry is drawn on its own, so one record can produce several
     * separate lines, polygons or groups of markers.
     */
    private void bindDetail(CloudRight.ClaimMapDetailAns detail) {
        titleTextView.setText(detail.getName());

        unitNameTextView.setText(detail.getCompanyName());

        addressTextView.setText(detail.getAddress());

        descTextView.setText(detail.getContent());

        personTextView.setText(detail.getInputerName());

        dateTextView.setText(detail.getEndTime());

        if (detail.getPicListList() != null && detail.getPicListList().size() > 0) {
            picAdapter.setData(detail.getPicListList());
        } else {
            picGridView.setVisibility(View.GONE);
        }


        CloudCommon.POI cp = detail.getCenterPoi();
        if (cp != null) {
            LatLng location = new LatLng(cp.getLatitude(), cp.getLongitude());
            //设置中心点为定位点
            CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(15).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        List<CloudRight.LinePoi> listpoi = detail.getLinePoiListList();
        if (listpoi != null && listpoi.size() > 0) {

            for (CloudRight.LinePoi item : listpoi) {
                drawLine(item.getPoiListList());
            }

        }


    }

    /**
     * Converts the POIs to map coordinates and draws them using the activity's current claimType.
     */
    private void drawLine(List<CloudCommon.POI> listpoi) {
        List<LatLng> olLs = toLatLngs(listpoi);
        drawOverlay(claimType, olLs);
    }


    /**
     * Example: type 1 with three points adds one polyline with three vertices, colour 0xffff3600,
     * width 5. Type 2 adds a polygon with the same stroke and a fill of 0x00000000, which has zero
     * alpha so only the outline shows. Type 0 adds one marker per point, anchored at the icon's
     * centre (0.5, 0.5). Any other type draws nothing.
     */
    private void drawOverlay(int claimType, List<LatLng> olLs) {

        switch (claimType) {
            case 0:
                for (LatLng item : olLs) {
                    map.addMarker(new MarkerOptions(item)
                            .icon(markerIcon).anchor(0.5f, 0.5f)
                            .draggable(false));

                }
                break;
            case 1:
                PolylineOptions line = new PolylineOptions()
                        .addAll(olLs).color(0xffff3600).width(5);
                map.addPolyline(line);
                break;
            case 2:
                PolygonOptions polygonOptions = new PolygonOptions()
                        .addAll(olLs)
                        .strokeColor(0xffff3600).fillColor(0x00000000)
                        .strokeWidth(5);
                map.addPolygon(polygonOptions);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps input order, one LatLng per POI. Order sets the vertex order of polylines and
     * polygons.
     */
    private List<LatLng> toLatLngs(List<CloudCommon.POI> listpoi) {
        List<LatLng> listLatLng = new ArrayList<LatLng>();
        for (CloudCommon.POI item : listpoi) {
            listLatLng.add(new LatLng(item.getLatitude(), item.getLongitude()));
        }
        return listLatLng;
    }

    /**
     * Lists photo URLs. The constructor sets up the activity's imageOptions, using the same
     * drawable for the loading state and the error state.
     */
    class PicAdapter extends SuperBaseAdpter<String> {

        private ImageLoader imageLoader = ImageLoader.getInstance();

        PicAdapter(Context context) {
            super(context);
            imageOptions = new DisplayOptions();
            imageOptions.setLoadingImage(R.drawable.icon_default_loading);
            imageOptions.setErrorImage(R.drawable.icon_default_loading);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView already carries its ViewHolder as a tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_image_adapter, parent, false);
                mHolder.image = (ImageView) convertView.findViewById(R.id.id_item_image_adapter_iv);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            String url = getItem(position);
            // Empty or null URLs skip the image load.
            if (!TextUtils.isEmpty(url)) {
                imageLoader.displayImage(mHolder.image, url, imageOptions);
            }
            return convertView;
        }

        class ViewHolder {

            ImageView image;

        }
    }

    /**
     * Each lifecycle override calls super first and then forwards the same call to mapView.
     */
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
        mapView.onDestroy();
    }
}
