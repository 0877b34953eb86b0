/*
 * Location callback for the input screen that turns each fix into a route point. It centres the
 * camera on the point at zoom 18, appends the point to the activity's point list, marks the first
 * point with an icon, and redraws the route through the activity before updating its scroll
 * gesture.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import cn.com.zenvinia.alsace.userData.LocationTracker;
import cn.com.zenvinia.library.util.GeoUtil;

class LocationUpdateListener implements LocationTracker.LocationListener {

    final MapRightInputActivity activity;

    LocationUpdateListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged2(TencentLocation location) {
        double lat = location.getLatitude(), lng = location.getLongitude();
        // The check takes longitude first. An invalid fix falls back to the coordinates held by
        // locationHelper, so a point is still added.
        if (GeoUtil.isInvalidCoordinate(lng, lat)) {
            lat = activity.locationHelper.getLatitude();
            lng = activity.locationHelper.getLongitude();
        }
        LatLng latLng = new LatLng(lat, lng);
        CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(18).build();
        activity.tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        activity.latLngList.add(latLng);
        // A marker is added only when the list holds exactly one point, so the route start is
        // marked once.
        if (activity.latLngList.size() == 1) {
            activity.tencentMap.addMarker(new MarkerOptions(latLng)
                    .icon(activity.pointIcon).anchor(0.5f, 0.5f).draggable(false));
        }
        activity.drawRoute(activity.latLngList, false);
        activity.updateScrollGesture();
    }

}
