/*
 * Tencent map polyline click listener that hands the clicked polyline to the result map activity's
 * onPolylineClick, ignores the tap position, and returns false in every case.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

class ResultMapPolylineClickListener implements TencentMap.OnPolylineClickListener {
    final MapRightClaimResultMapActivity activity;

    ResultMapPolylineClickListener(MapRightClaimResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline, LatLng latLng) {
        activity.onPolylineClick(polyline);
        return false;
    }
}
