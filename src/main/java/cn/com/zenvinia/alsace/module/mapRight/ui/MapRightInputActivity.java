/*
 * Lets the user record a point, a line or an area on a map, with the shape picked by the "type"
 * extra, then forwards the recorded coordinates to MapRightNextStepActivity. Points come from two
 * paths: tapping the draw button adds the latitude and longitude under the map's centre
 * (screenPoint), while manual mode adds one point per fix from the shared LocationTracker through
 * locationListener. Both paths append to latLngList, the single source that every redraw, undo,
 * finish and forward step reads from. The activity itself is a second tracker listener whose only
 * job is to move the camera to the first fix after firstLocate is set. The usual order of calls is
 * initViews, then initData, then drawing, then finishDrawing, then the next step; restartDrawing
 * returns from the finished state to editing.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.mapRight.model.MapRightInfoData;
import cn.com.zenvinia.alsace.module.mine.ui.LoginActivity;
import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.library.util.GeoUtil;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在地图上录入点、线或范围
 */
public class MapRightInputActivity extends AppBaseActivity implements View.OnClickListener, LocationTracker.LocationListener {
    /**
     * Picks the branch in drawRoute, refreshBottomLayout, finishDrawing, restartDrawing and
     * redrawMarkersAndLine; any value outside 0 to 2 falls into default branches that draw no
     * shape.
     */
    private int inputType;//类型 0:城市家具  1：城市道路  2：区域范围

    /** 地图 */
    MapView mapView;
    /**
     * Taken from mapView in initViews. Every marker and shape goes through it, and because clear()
     * wipes them all, each redraw rebuilds from latLngList.
     */
    TencentMap tencentMap;
    /**
     * Its scroll gestures are turned off in finishDrawing and back on in restartDrawing;
     * updateScrollGesture sets the same flag through tencentMap directly.
     */
    private UiSettings uiSettings;

    /** 下方功能 ( 撤销 清除 自动 手动 )*/
    private LinearLayout bottomLayoutOne;

    /** 下方功能 ( 保存 导入下一步 )*/
    private LinearLayout bottomLayoutTwo;

    /** 下方功能 ( 开始录入 )*/
    LinearLayout startLayout;

    /** 下方功能 ( 重新录入 )*/
    LinearLayout bottomLayoutThree;

    /** 存放标记点的经纬度 */
    ArrayList<LatLng> latLngList;
    /** 地图中心的屏幕坐标 */
    Point screenPoint;

    /** 清除按钮 */
    private FocusPressLayout clearButton;
    /** 撤销按钮 */
    private FocusPressLayout revokeButton;
    /** 自动模式按钮 */
    private FocusPressLayout autoButton;
    /** 手动模式按钮 */
    private FocusPressLayout handButton;
    /** 画按钮 */
    private FocusPressLayout drawButton;
    /** 定位按钮 */
    private FocusPressLayout locationButton;
    /** 中心图标 */
    private ImageView centerImage;

    /**
     * Read from the "map_right_info" extra and never changed here; it is only passed on to the
     * next step.
     */
    private MapRightInfoData infoData;

    /**
     * A shared singleton: this activity registers itself to centre the camera and registers
     * locationListener to record points, and onDestroy removes both.
     */
    final LocationTracker locationHelper = LocationTracker.getInstance();

    /**
     * While true, the next fix moves the camera, and onLocationChanged2 then clears it. The
     * location button and resetToAutoMode set it again.
     */
    boolean firstLocate = true;

    /**
     * One descriptor reused for every marker this class adds.
     */
    BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_point);

    /**
     * Set true by enterDrawMode and false by resetToAutoMode. It gates point recording in
     * locationListener, picks the bottom bar in finishDrawing and blocks map scrolling in
     * updateScrollGesture.
     */
    private boolean manualMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_input);
        // Paired with the unregister in onDestroy; a FinishEvent posted on the bus closes this
        // screen.
        EventBus.getDefault().register(this);
        reloginIfExpired();
        initViews();
    }


    /** 登录信息失效时重新登录 */
    private void reloginIfExpired() {
        // TextUtils.isEmpty treats both null and "" as a missing user id.
        if (TextUtils.isEmpty(LoginDataManager.getInstance().getUserId())) {
            showLoadingDialog("用户信息过期，请重新登录！");
            LoginDataManager.getInstance().logout();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and removes the
            // activities of the current task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.id_activity_map_right_input_map);
        tencentMap = mapView.getMap();
        mapView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every frame, so the centre follows size changes; a 1080x1600 view
                // gives (540, 800). The listener is never removed.
                screenPoint = new Point(mapView.getMeasuredWidth() / 2, mapView.getMeasuredHeight() / 2);
                return true;
            }
        });

        uiSettings = tencentMap.getUiSettings();
        // Built-in zoom buttons are hidden; zooming stays available through gestures.
        uiSettings.setZoomControlsEnabled(false);

        //获取类型
        String type = getIntent().getStringExtra("type");
        // A string extra is parsed first; for example "1" gives 1. If it is absent or empty, an
        // int extra under the same key is read instead, defaulting to 0. An int extra returns null
        // from getStringExtra, so it reaches the else branch.
        if (!TextUtils.isEmpty(type)) {
            try {
                inputType = Integer.parseInt(type);//类型校验
            } catch (Exception e) {
                // A non-numeric string such as "abc" throws NumberFormatException; inputType then
                // keeps its default 0 while the message shows and finish is requested.
                showLoadingDialog("类型数据有误，请重试或联系相关人员！");
                finish();
            }
        } else {
            inputType = getIntent().getIntExtra("type", 0);//类型
        }
        showTypeTip(inputType);
        // Only the left button of the back dialog closes the screen; the other button just
        // dismisses it.
        showBackButton(new InputBackDialog(this, new InputBackDialog.OnHintDialogButtonClickedListener() {
            @Override
            public void onClick(boolean isLeft) {
                if (isLeft) {
                    finish();
                }
            }
        }));


        bottomLayoutOne = (LinearLayout) findViewById(R.id.id_activity_map_right_input_bottom_layout1);
        bottomLayoutTwo = (LinearLayout) findViewById(R.id.id_activity_map_right_input_bottom_layout2);
        startLayout = (LinearLayout) findViewById(R.id.id_activity_map_right_input_bottom_start_layout);
        bottomLayoutThree = (LinearLayout) findViewById(R.id.id_activity_map_right_input_bottom_layout3);
        clearButton = (FocusPressLayout) findViewById(R.id.id_activity_map_right_input_clear_fpl);
        clearButton.setOnClickListener(this);
        revokeButton = (FocusPressLayout) findViewById(R.id.id_activity_map_right_input_revoke_fpl);
        revokeButton.setOnClickListener(this);
        autoButton = (FocusPressLayout) findViewById(R.id.id_activity_map_right_input_auto_fpl);
        autoButton.setOnClickListener(this);
        handButton = (FocusPressLayout) findViewById(R.id.id_activity_map_right_input_hand_fpl);
        handButton.setOnClickListener(this);
        centerImage = (ImageView) findViewById(R.id.id_activity_map_right_input_center_img);


        findViewById(R.id.id_activity_map_right_input_endDraw_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_input_restartDraw_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_input_next_fpl).setOnClickListener(this);
        locationButton = (FocusPressLayout) findViewById(R.id.id_activity_map_right_input_location_fpl);
        locationButton.setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_input_startDraw_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_input_newDraw_fpl).setOnClickListener(this);
        findViewById(R.id.id_activity_map_right_input_auto_next_fpl).setOnClickListener(this);
        drawButton = (FocusPressLayout) findViewById(R.id.id_activity_right_input_draw_fpl);
        drawButton.setOnClickListener(this);
        // Called last because initData may call finishDrawing, which changes views bound above.
        initData();
    }


    private void initData() {
        infoData = getIntent().getParcelableExtra("map_right_info");

        //有中心点时直接移动到该位置
        LatLng center = getIntent().getParcelableExtra("map_right_center");
        // A supplied centre moves the camera at zoom 17 and starts no location updates. Without
        // one, the first fix recentres at zoom 18 in onLocationChanged2.
        if (center != null) {
            CameraPosition position = new CameraPosition.Builder().target(center).zoom(17).build();
            tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        } else {
            // 没有中心点时开始定位
            locationHelper.addListener(this);
            locationHelper.startUpdates();
        }

        /*
         *  传入了之前保存的点时，加载这些点
         */
        latLngList = getIntent().getParcelableArrayListExtra("map_right_list");
        if (latLngList != null && latLngList.size() > 0) {
            // Saved points are reversed in place before use, so [A, B, C] becomes [C, B, A]; that
            // order is what gets drawn and later forwarded. The screen then opens directly in the
            // finished state.
            Collections.reverse(latLngList);
            finishDrawing();
        } else {
            // Gives the click handlers and listeners a non-null list to add to and measure.
            latLngList = new ArrayList<>();
        }

    }

    /**
     * Only sets the title for types 0 to 2; other values leave it unchanged.
     */
    private void showTypeTip(int type) {
        //标题
        switch (type) {
            case 0:
                setTitleText("城市家具录入");
                break;
            case 1:
                setTitleText("城市道路录入");
                break;
            case 2:
                setTitleText("辖区管理范围录入");
                break;
            default:
                break;
        }
    }

    /**
     * Each call adds another polyline through all points without removing the earlier ones, which
     * stay until the next clear(). An area is shown as an open polyline here and closed into a
     * polygon only in finishDrawing.
     */
    void drawRoute(ArrayList<LatLng> latLngs, boolean isMovePicture) {
        //画线
        switch (inputType) {
            case 0: //0:点
                break;
            case 1: //1：线
                tencentMap.addPolyline(new PolylineOptions().addAll(latLngs).color(0xFFFF3600).width(5));
                break;
            case 2: //2：面
                tencentMap.addPolyline(new PolylineOptions().addAll(latLngs).color(0xFFFF3600).width(5));
                break;
            default:
                break;
        }

        // Runs after the point has been appended, so the size checks include it.
        refreshBottomLayout();
        //移动地图
        if (isMovePicture) {
            // A tap-added point scrolls the camera 40 pixels vertically, which moves the centre
            // and so the next tap position. Location-driven points pass false and do not scroll.
            tencentMap.animateCamera(CameraUpdateFactory.scrollBy(0, 40));
        }
    }

    /** 刷新下方布局 */
    final void refreshBottomLayout() {
        // The undo/clear bar needs at least as many points as the shape requires: 1 for a point, 2
        // for a line and 3 for an area. A line with one point hides the bar, and a second point
        // shows it.
        switch (inputType) {
            case 0: //0:点
                if (latLngList.size() > 0) {
                    bottomLayoutOne.setVisibility(View.VISIBLE);
                } else {
                    bottomLayoutOne.setVisibility(View.GONE);
                }
                break;
            case 1: //1：线
                if (latLngList.size() > 1) {
                    bottomLayoutOne.setVisibility(View.VISIBLE);
                } else {
                    bottomLayoutOne.setVisibility(View.GONE);
                }
                break;
            case 2: //2：面
                if (latLngList.size() > 2) {
                    bottomLayoutOne.setVisibility(View.VISIBLE);
                } else {
                    bottomLayoutOne.setVisibility(View.GONE);
                }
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
        switch (v.getId()) {
            case R.id.id_activity_right_input_draw_fpl://画
                // Type 0 allows one point; a second tap only shows the message and adds nothing.
                if ((inputType == 0) && (latLngList != null && latLngList.size() > 0)) {
                    showLoadingDialog("城市家具录入只能标记一个点!");
                    break;
                }

                // Converts the pixel centre captured by the pre-draw listener into the latitude
                // and longitude now under it.
                LatLng lat = tencentMap.getProjection().fromScreenLocation(screenPoint);
                //经纬度数据
                latLngList.add(lat);
                //在地图上画点
                tencentMap.addMarker(new MarkerOptions(lat).icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
                //传参数 对应类型的线
                drawRoute(latLngList, true);
                break;
            case R.id.id_activity_map_right_input_clear_fpl:// 清除
                // Nothing is removed here; any clearing happens in the listener handed to the
                // confirm dialog.
                showConfirmDialog("提示", "确定要清除所有录入的标记吗?", new ClearPointsListener(this));
                break;
            case R.id.id_activity_map_right_input_revoke_fpl:  //撤回
                if (latLngList != null && latLngList.size() > 0) {
                    // Undo drops the newest point, wipes the map and rebuilds from what remains.
                    // For example, [A, B, C] becomes [A, B], drawn as two markers and one line; an
                    // emptied list redraws nothing.
                    latLngList.remove(latLngList.size() - 1);
                    tencentMap.clear();
                    //重新画点  画线
                    if (latLngList.size() > 0) {
                        redrawMarkersAndLine();
                    }
                }
                // Runs even when the list was already empty, so the bar is hidden whenever too few
                // points remain.
                refreshBottomLayout();
                break;
            case R.id.id_activity_map_right_input_auto_fpl://自动
                showConfirmDialog("提示", "确定切换为自动模式吗？切换之后后原有的红线将被清除",
                        new UndoConfirmListener(this));
                break;
            case R.id.id_activity_map_right_input_location_fpl://定位
                // Re-arms the camera move, so the next fix recentres the map, and restarts
                // updates.
                firstLocate = true;
                locationHelper.removeListener(this);
                locationHelper.addListener(this);
                locationHelper.startUpdates();
                break;
            case R.id.id_activity_map_right_input_hand_fpl://手动
                showConfirmDialog("提示", "确定切换为手动模式吗？切换之后后原有的红线将被清除",
                        new ResetConfirmListener(this));
                break;
            case R.id.id_activity_map_right_input_startDraw_fpl://开始录入
                locationButton.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                //添加连续定位监听
                locationHelper.removeListener(MapRightInputActivity.this);
                locationHelper.removeListener(locationListener);
                locationHelper.addListener(locationListener);
                locationHelper.startUpdates();
                break;
            case R.id.id_activity_map_right_input_endDraw_fpl://结束录入
                finishDrawing();
                break;
            case R.id.id_activity_map_right_input_restartDraw_fpl:// 重新绘制
                restartDrawing();
                break;
            case R.id.id_activity_map_right_input_next_fpl:  // 下一步
            case R.id.id_activity_map_right_input_auto_next_fpl:
                // Both next buttons send the type as an int, the points under "latLng_list" and
                // the unchanged infoData.
                Intent intent = new Intent(this, MapRightNextStepActivity.class);
                intent.putExtra("type", inputType);  // 点线面
                intent.putParcelableArrayListExtra("latLng_list", latLngList);// 经纬度集合
                intent.putExtra("map_right_info", infoData);
                startActivity(intent);
                break;
            case R.id.id_activity_map_right_input_newDraw_fpl: //重新录入
                // Uses the same confirm listener class as the auto-mode button.
                showConfirmDialog("提示", "确定要重新录入吗？原录入的红线将被清除", new UndoConfirmListener(this));
                break;
            default:
                break;
        }
    }

    /** 结束录入 */
    private void finishDrawing() {
        // An area needs 3 points: with fewer, only the message shows and drawing goes on.
        if ((inputType == 2) && (latLngList.size() < 3)) {
            // Returns before any state change, so the editing controls and location updates stay
            // as they were.
            showLoadingDialog("必须选中3个点以上");
            return;
        }
        // 定位停止
        locationHelper.stopUpdates();
        // Location updates were stopped just above, so locationListener receives no further fixes.
        // The map is then locked and the drawing controls are hidden.
        locationButton.setVisibility(View.GONE);
        //禁止拖动地图
        uiSettings.setScrollGesturesEnabled(false);
        centerImage.setVisibility(View.GONE);
        drawButton.setVisibility(View.GONE);
        {
            //隐藏撤销和清除
            revokeButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            // The map is wiped and only the final shape is drawn. An area becomes a closed polygon
            // with a transparent fill, a line becomes a single polyline with no markers, and
            // points are drawn as markers alone.
            tencentMap.clear();
            //按类型画出结果
            if (inputType == 2) {
                //面
                tencentMap.addPolygon(new PolygonOptions().addAll(latLngList).strokeColor(0xFFFF3600).fillColor(Color.TRANSPARENT).strokeWidth(5));
            } else if (inputType == 1) {
                // 线 画线
                tencentMap.addPolyline(new PolylineOptions().addAll(latLngList).color(0xFFFF3600).width(5));
            } else if (inputType == 0) {
                //在地图上画点
                for (LatLng lat : latLngList) {
                    //在地图上画点
                    tencentMap.addMarker(new MarkerOptions(lat).icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
                }
            }
            // Location-recorded input shows the layout holding the re-entry button; tap-recorded
            // input shows the layout holding save and next.
            if (manualMode) {
                bottomLayoutThree.setVisibility(View.VISIBLE);
                bottomLayoutOne.setVisibility(View.GONE);
            } else {
                bottomLayoutTwo.setVisibility(View.VISIBLE);
                bottomLayoutOne.setVisibility(View.GONE);
            }
        }
    }

    /** 重新绘制 */
    private void restartDrawing() {
        // Reverses finishDrawing by restoring the controls and scrolling, restarting updates and
        // redrawing the shape with markers from latLngList. If locationListener is still
        // registered and manualMode is true, new fixes keep appending points.
        locationButton.setVisibility(View.VISIBLE);
        locationHelper.startUpdates();
        //允许拖动地图
        uiSettings.setScrollGesturesEnabled(true);
        centerImage.setVisibility(View.VISIBLE);
        drawButton.setVisibility(View.VISIBLE);
        revokeButton.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        tencentMap.clear();
        //画线
        if (inputType == 2) {
            // Here an area is redrawn as a closed polygon, unlike the open polyline drawRoute uses
            // while points are being added.
            tencentMap.addPolygon(new PolygonOptions().addAll(latLngList).strokeColor(0xFFFF3600).fillColor(Color.TRANSPARENT).strokeWidth(5));
        } else if (inputType == 1) {
            tencentMap.addPolyline(new PolylineOptions().addAll(latLngList).color(0xFFFF3600).width(5));
        }
        //在地图上画点
        for (LatLng lat : latLngList) {
            //在地图上画点
            tencentMap.addMarker(new MarkerOptions(lat).icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
        }
        bottomLayoutTwo.setVisibility(View.GONE);
        bottomLayoutOne.setVisibility(View.VISIBLE);
    }

    /** GPS 已打开时进入录入，否则提示打开 GPS */
    final void beginDraw() {
        // Package-visible, so it can be called from outside this class. With GPS off, it shows a
        // cancel/settings dialog backed by FinishConfirmListener; otherwise it enters draw mode.
        if (!isGpsEnabled()) {
            showConfirmDialog("提示", "为保证画线的准确性，请先打开GPS",
                    "取消", "设置", new FinishConfirmListener(this));
        } else {
            enterDrawMode();
        }
    }

    /** 清空已录入的点并切换到开始录入界面 */
    private void enterDrawMode() {
        // Wipes the points and the map, then shows only the start layout and the hand button. No
        // point is recorded until the start button attaches locationListener.
        manualMode = true;
        tencentMap.clear();
        latLngList.clear();
        locationButton.setVisibility(View.VISIBLE);
        bottomLayoutOne.setVisibility(View.GONE);
        bottomLayoutTwo.setVisibility(View.GONE);
        bottomLayoutThree.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);
        handButton.setVisibility(View.VISIBLE);
        autoButton.setVisibility(View.GONE);
        drawButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        revokeButton.setVisibility(View.GONE);
    }

    /*判断gps是否打开*/
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location being enabled does not count.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*跳转到系统GPS设置界面*/
    final void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // 找不到定位设置页面时打开系统设置
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 清空已录入的点并恢复到在地图中心画点的界面 */
    final void resetToAutoMode() {
        // Inverse of enterDrawMode. manualMode must be false before updateScrollGesture runs,
        // because that method reads it to re-enable scrolling.
        manualMode = false;
        firstLocate = true;
        tencentMap.clear();
        drawButton.setClickable(true);
        updateScrollGesture();
        latLngList.clear();
        bottomLayoutOne.setVisibility(View.GONE);
        bottomLayoutTwo.setVisibility(View.GONE);
        startLayout.setVisibility(View.GONE);
        bottomLayoutThree.setVisibility(View.GONE);
        handButton.setVisibility(View.GONE);//手动
        autoButton.setVisibility(View.VISIBLE);//自动
        drawButton.setVisibility(View.VISIBLE);//画
        clearButton.setVisibility(View.VISIBLE);//清除
        revokeButton.setVisibility(View.VISIBLE);//撤回
        // Stops updates and detaches only the recording listener; this activity's camera listener
        // is left as it is.
        locationHelper.stopUpdates();
        locationHelper.removeListener(locationListener);
    }

    //录入时持续定位，把每个位置加为标记点
    private LocationTracker.LocationListener locationListener = new LocationTracker.LocationListener() {
        @Override
        public void onLocationChanged2(TencentLocation location) {
            // Fixes that arrive while manualMode is false are ignored.
            if (manualMode) {
                LatLng lat = new LatLng(location.getLatitude(), location.getLongitude());
                //在地图上画点
                tencentMap.addMarker(new MarkerOptions(lat).icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
                //经纬度数据
                latLngList.add(lat);
                //传参数 对应类型的线
                drawRoute(latLngList, false);
            }
        }
    };

    /** 重画标记点和线 */
    private void redrawMarkersAndLine() {
        // Marks every remaining point, then joins them with a line for types 1 and 2; type 0 gets
        // markers only.
        for (LatLng lat : latLngList) {
            tencentMap.addMarker(new MarkerOptions(lat).icon(pointIcon).anchor(0.5f, 0.5f).draggable(false));
        }
        switch (inputType) {
            case 0:
                break;
            case 1: //1：线
                tencentMap.addPolyline(new PolylineOptions().addAll(latLngList).color(Color.RED).width(5));
                break;
            case 2: //2：面
                tencentMap.addPolyline(new PolylineOptions().addAll(latLngList).color(Color.RED).width(5));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.FinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MapView needs each activity lifecycle call forwarded to it, as in this method and the
        // ones that follow.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The my-location layer is enabled on each resume and disabled in onDestroy.
        tencentMap.setMyLocationEnabled(true);
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Updates stop on pause and are not restarted in onResume; only the buttons,
        // restartDrawing or beginDraw paths call startUpdates again.
        locationHelper.stopUpdates();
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
        // Removes the bus registration and both tracker listeners added while the screen was open.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        mapView = null;
        locationHelper.removeListener(this);
        locationHelper.removeListener(locationListener);
        tencentMap.setMyLocationEnabled(false);
    }

    /** 首次定位时把地图移动到当前位置 */
    @Override
    public void onLocationChanged2(TencentLocation location) {
        // firstLocate is cleared at once, so later fixes from the same registration leave the
        // camera alone.
        if (firstLocate) {
            firstLocate = false;
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // ensure valid location
            if (GeoUtil.isInvalidCoordinate(lng, lat)) {
                lat = locationHelper.getLatitude();
                lng = locationHelper.getLongitude();
            }
            LatLng pos = new LatLng(lat, lng);
            CameraPosition position = new CameraPosition.Builder().target(pos).zoom(18).build();
            tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    final void updateScrollGesture() {
        // Scrolling is allowed only while manualMode is false.
        tencentMap.getUiSettings().setScrollGesturesEnabled(!manualMode);
    }

}
