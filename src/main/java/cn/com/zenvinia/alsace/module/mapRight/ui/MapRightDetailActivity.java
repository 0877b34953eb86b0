/*
 * Shows the detail of one map-right record named by the intent's id and type. It reads the intent,
 * builds the views and asks MapRightService for the record. When handleResult2 gets a successful
 * answer for task 304, it fills the texts, photo grid and audit list and draws the record's points
 * on a TencentMap as markers, a line or an area, chosen by type. The answer's points, center and
 * text fields are kept in fields so the redraw button can pass them on. The back, pass and clear
 * buttons open an operate screen, and this screen closes when that screen returns RESULT_OK or
 * when a FinishEvent arrives on the EventBus.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import cn.com.zenvinia.alsace.module.mapRight.model.MapRightInfoData;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.GridView.MyGridView;
import cn.com.zenvinia.alsace.widgets.ListView.LinearLayoutForListView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapRightDetailActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Shared service instance; loadDetail passes it the user id, the record id and this activity.
     */
    private final MapRightService presenter = MapRightService.getInstance();

    //地图相关
    private MapView mapView;
    private TencentMap tencentMap;
    /**
     * Record kind from the intent. It picks the title in setTitleByType and the overlay shape in
     * drawOverlays, and -1 marks a missing value.
     */
    private int type;

    private String recordId;

    private LinearLayoutForListView recordListView;
    private AuditRecordAdapter auditRecordAdapter;

    private MyGridView picGridView;
    private ImageAdapter imageAdapter;

    private TextView titleText;
    private TextView unitNameText;
    private TextView addressText;
    private TextView descText;
    private TextView personText;
    private TextView dateText;
    private LinearLayout bottomLayout;
    private LinearLayout reviewBottomLayout;
    /**
     * Null or empty means the normal bottom bar; updateBottomLayout lists the other values it
     * reacts to.
     */
    private String operateType;

    /**
     * Marker icon shared by every point marker drawn for type 0; it is created when the activity
     * object is constructed, before onCreate runs.
     */
    private BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_point);
    /**
     * Assigned by the ImageAdapter constructor, not here, so it stays null until initViews creates
     * that adapter.
     */
    private DisplayOptions imageOptions;

    /**
     * Set only in fillDetail; until the detail answer arrives, this, poiList and centerPoi are
     * null and the redraw button passes those nulls on.
     */
    private MapRightInfoData rightInfo;
    private ArrayList<LatLng> poiList;
    private LatLng centerPoi;

    /**
     * Order matters: readIntent must set type and operateType before initViews uses them for the
     * title and bottom bar, and the views must exist before the answer to loadDetail fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_detail);
        EventBus.getDefault().register(this);
        readIntent();
        initViews();
        loadDetail();
    }

    private void readIntent() {
        // The type may arrive as a string extra or an int extra under the same key; a non-empty
        // string wins and is parsed, so "2" gives type 2 and the area title.
        String typeStr = getIntent().getStringExtra("type");//类型
        if(TextUtils.isEmpty(typeStr)){
            // Defaults to -1 when no int extra is present, which the check below treats as a
            // missing record.
            type = getIntent().getIntExtra("type", -1);//类型
        }else{
            try{
                type = Integer.parseInt(typeStr);//类型
            }catch (Exception e){
                showLoadingDialog("类型数据有误，请重试或联系相关人员！");
                finish();
            }
        }
        recordId = getIntent().getStringExtra("id");
        // A missing id or a missing type each closes the screen.
        if(TextUtils.isEmpty(recordId) || type == -1){
            showLoadingDialog("记录不存在");
            finish();
        }
        operateType = getIntent().getStringExtra("map_right_operate_type");
    }

    private void initViews() {
        setTitleByType(type);
        // The back button closes through DetailCloseListener, which receives this activity.
        showBackButton(new DetailCloseListener(this));

        mapView = (MapView) findViewById(R.id.id_activity_map_right_review_detail_map);
        tencentMap = mapView.getMap();
        // Zoom buttons are hidden; fillDetail positions the camera at zoom 17 instead.
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        findViewById(R.id.id_activity_map_right_review_detail_clear_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_review_detail_redraw_fpl).setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_records_title_tv);
        unitNameText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_unitName_tv);
        addressText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_address_tv);
        descText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_desc_tv);
        personText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_person_tv);
        dateText = (TextView) findViewById(R.id.id_activity_map_right_review_detail_date_tv);
        bottomLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_detail_bottom_layout);
        reviewBottomLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_detail_review_bottom_layout);
        findViewById(R.id.id_activity_map_right_review_detail_back_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_review_detail_pass_fpl).setOnClickListener(this);
        // Must run after both bottom layouts are found, since it only toggles their visibility.
        updateBottomLayout();

        picGridView = (MyGridView) findViewById(R.id.id_activity_map_right_review_detail_pic_gv);
        imageAdapter = new ImageAdapter(this);
        picGridView.setAdapter(imageAdapter);

        recordListView = (LinearLayoutForListView) findViewById(R.id.id_activity_map_right_review_detail_records_lv);
        // This adapter is attached to recordListView only in fillDetail, after its data is set.
        auditRecordAdapter = new AuditRecordAdapter(this);
    }

    /**
     * Empty operateType shows only bottomLayout, "map_right_review" shows only the review bar,
     * "map_right_review_done" hides both, and any other value leaves both as the layout file set
     * them.
     */
    private void updateBottomLayout() {
        if(TextUtils.isEmpty(operateType)){
            bottomLayout.setVisibility(View.VISIBLE);
            reviewBottomLayout.setVisibility(View.GONE);
        }else if(operateType.equals("map_right_review")){
            bottomLayout.setVisibility(View.GONE);
            reviewBottomLayout.setVisibility(View.VISIBLE);
        }else if(operateType.equals("map_right_review_done")){
            bottomLayout.setVisibility(View.GONE);
            reviewBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which needs them to start, pause, stop
     * and release its map; onDestroy also unregisters from EventBus to match the register in
     * onCreate.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading view that handleResult2 hides when task 304 answers; the request carries
     * the logged-in user id and the record id.
     */
    private void loadDetail(){
        showLoadingView();
        presenter.getRightInputInfo(LoginDataManager.getInstance().getUserId(), recordId, this);
    }

    /**
     * Any type other than 0, 1 or 2 leaves the title unchanged.
     */
    private void setTitleByType(int type) {
        switch (type){
            case 0:
                setTitleText("城市家具详情");
                break;
            case 1:
                setTitleText("城市道路详情");
                break;
            case 2:
                setTitleText("辖区范围详情");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_activity_map_right_review_detail_back_fpl:
                startOperateActivity("申请回退", CloudRight.MapRightOperateType.FALLBACK, 309);
                break;
            case R.id.id_activity_map_right_review_detail_pass_fpl:
                startOperateActivity("申请通过", CloudRight.MapRightOperateType.ADOPT, 308);
                break;
            case R.id.id_activity_map_right_review_detail_clear_fpl:
                startOperateActivity("申请清除", CloudRight.MapRightOperateType.CLEARDATA, 307);
                break;
            case R.id.id_activity_map_right_review_detail_redraw_fpl:
                // rightInfo, centerPoi and poiList are filled by fillDetail, so a tap before the
                // answer arrives sends nulls to the input screen.
                Intent intent = new Intent(this, MapRightInputActivity.class);
                intent.putExtra("map_right_info", rightInfo);
                intent.putExtra("type", type);
                intent.putExtra("map_right_center", centerPoi);
                intent.putParcelableArrayListExtra("map_right_list", poiList);
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code 1 ties the result to onActivityResult, where RESULT_OK closes this detail
     * screen. The parameter type shadows the field of the same name.
     */
    private void startOperateActivity(String title, CloudRight.MapRightOperateType type, int code){
        Intent intent = new Intent(this, MapRightOperateActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("title", title);
        intent.putExtra("operate_type", type);
        intent.putExtra("task_id", code);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a cancelled or other result keeps the screen open.
        switch (requestCode){
            case 1:
                if(resultCode == Activity.RESULT_OK){
                    finish();
                }
                break;
        }
    }

    @Override
    protected void handleResult2(ResponseInfo info) {
        super.handleResult2(info);
        if (null == info) return;

        switch (info.taskID) {

            case 304:
                hideLoadingView();
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (null != data && data instanceof CloudRight.RightInputInfoAns) {
                        fillDetail((CloudRight.RightInputInfoAns) data);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Stores the points and center for the redraw button, copies six answer fields into rightInfo
     * and sets the texts. It then fills the pictures and audit records, moves the camera and draws
     * the overlay.
     */
    private void fillDetail(CloudRight.RightInputInfoAns ans) {
        poiList = toLatLngList(ans.getPoiList());
        centerPoi = toLatLng(ans.getCenterPoi());

        // Arguments are the title, unit name, address, description, relation code and end time;
        // the user name and pictures are not included.
        rightInfo = new MapRightInfoData(ans.getTitle(), ans.getUnitName(), ans.getAdress(),
                ans.getDescription(), ans.getRelationCode(), ans.getEndTime());

        titleText.setText(ans.getTitle());
        unitNameText.setText(ans.getUnitName());
        addressText.setText(ans.getAdress());
        descText.setText(ans.getDescription());
        personText.setText(ans.getUserName());
        dateText.setText(ans.getEndTime());

        //填充照片
        if(ans.getPictureUrlList() != null && ans.getPictureUrlList().size() > 0){
            imageAdapter.setData(ans.getPictureUrlList());
        }else{
            picGridView.setVisibility(View.GONE);
        }

        //填充审核记录
        auditRecordAdapter.setData(ans.getAuditRecordListList());
        recordListView.setAdapter(auditRecordAdapter);

        //移动到中心点
        CloudCommon.POI centerPoi = ans.getCenterPoi();
        if(centerPoi != null){
            LatLng center = new LatLng(centerPoi.getLatitude(), centerPoi.getLongitude());
            // Centers on the record's point at zoom level 17 with an animated move.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(17).build();
            tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // The shape comes from the type field read from the intent, not from anything in the
        // answer.
        drawPois(ans.getPoiList());
    }

    private LatLng toLatLng(CloudCommon.POI centerPoi) {
        return new LatLng(centerPoi.getLatitude(), centerPoi.getLongitude());
    }

    /**
     * Keeps the points in answer order as an ArrayList so they can go into the redraw intent as a
     * parcelable list; an empty answer list gives an empty list.
     */
    private ArrayList<LatLng> toLatLngList(List<CloudCommon.POI> poiList) {
        ArrayList<LatLng> result = new ArrayList<>();
        for (CloudCommon.POI poi : poiList) {
            result.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
        }
        return result;
    }

    private void drawPois(List<CloudCommon.POI> poiList) {
        List<LatLng> latLngList = convertPois(poiList);
        drawOverlays(this.type, latLngList);

    }

    /**
     * Type 0 adds one centered, non-draggable marker per point. Type 1 joins the points in order
     * into a line of width 5. Type 2 closes them into an area outline of the same color with a
     * transparent fill, so the map stays visible inside. Other types draw nothing.
     */
    private void drawOverlays(int type, List<LatLng> latLngList) {
        switch (type){
            case 0://点采集
                for (LatLng latLng : latLngList) {
                    tencentMap.addMarker(new MarkerOptions(latLng)
                            .icon(pointIcon)
                            .anchor(0.5f, 0.5f)
                            .draggable(false));
                }
                break;
            case 1://线采集
                tencentMap.addPolyline(new PolylineOptions()
                        .addAll(latLngList)
                        .color(0xffff3600)
                        .width(5));
                break;
            case 2://面采集
                tencentMap.addPolygon(new PolygonOptions()
                        .addAll(latLngList)
                        .strokeColor(0xffff3600)
                        .fillColor(Color.TRANSPARENT)
                        .strokeWidth(5));
                break;
        }
    }

    /**
     * Same conversion as toLatLngList, but returned as a plain List for drawOverlays.
     */
    private List<LatLng> convertPois(List<CloudCommon.POI> poiList) {
        List<LatLng> convertedLatLngList = new ArrayList<>();
        for (CloudCommon.POI poi : poiList) {
            convertedLatLngList.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
        }
        return convertedLatLngList;
    }


    /**
     * Any FinishEvent posted on EventBus closes this screen on the main thread. Events arrive only
     * between the register in onCreate and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        if (null != event) {
            finish();
        }
    }

    //============================适配器相关========================

    /**
     * 审核记录
     */
    class AuditRecordAdapter extends SuperBaseAdpter<CloudRight.AuditRecordList> {

        private int highlightColor;
        private int normalColor;

        /**
         * Both colors are resolved once from resources here rather than in every getView call.
         */
        AuditRecordAdapter(Context context) {
            super(context);
            highlightColor = context.getResources().getColor(R.color.C3);
            normalColor = context.getResources().getColor(R.color.C1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AuditRecordHolder holder = null;
            // Holder reuse: a new row inflates item_state_adapter and stores its two text views in
            // the tag, and a recycled row reads them back.
            if (convertView == null) {
                holder = new AuditRecordHolder();
                convertView = inflater.inflate(R.layout.item_state_adapter, parent, false);
                holder.timeText = (TextView) convertView.findViewById(R.id.id_item_state_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.id_item_state_content);
                convertView.setTag(holder);
            } else {
                holder = (AuditRecordHolder) convertView.getTag();
            }
            CloudRight.AuditRecordList data = getItem(position);
            // The first record is drawn in normalColor C1 and every later one in highlightColor
            // C3.
            if(position == 0){
                holder.timeText.setTextColor(normalColor);
                holder.contentText.setTextColor(normalColor);
            }else{
                holder.timeText.setTextColor(highlightColor);
                holder.contentText.setTextColor(highlightColor);
            }
            holder.timeText.setText(data.getAuditTime());
            // The content column shows the record's isPass text as it comes from the answer.
            holder.contentText.setText(data.getIsPass());
            return convertView;
        }

        class AuditRecordHolder {
            TextView timeText;
            TextView contentText;
        }
    }

    /**
     * 附件图片
     */
    class ImageAdapter extends SuperBaseAdpter<String> {

        private ImageLoader imageLoader;

        /**
         * The constructor also sets up the activity's imageOptions, using the same loading
         * drawable for both the loading and the error state.
         */
        ImageAdapter(Context context) {
            super(context);
            imageLoader = ImageLoader.getInstance();
            imageOptions = new DisplayOptions();
            imageOptions.setLoadingImage(R.drawable.icon_default_loading);
            imageOptions.setErrorImage(R.drawable.icon_default_loading);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder = null;
            if (convertView == null) {
                holder = new ImageHolder();
                convertView = inflater.inflate(R.layout.item_image_adapter, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image_adapter_iv);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            String imgUrl = getItem(position);
            // Null or empty URLs skip loading, so nothing is requested for them.
            if(!TextUtils.isEmpty(imgUrl)){
                imageLoader.displayImage(holder.imageView, imgUrl, imageOptions);
            }
            return convertView;
        }

        class ImageHolder {
            ImageView imageView;
        }
    }
}
