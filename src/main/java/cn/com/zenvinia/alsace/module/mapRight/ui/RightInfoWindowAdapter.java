/*
 * Builds the info window for a responsibility-map marker by looking up its RightDetail in the
 * activity's markerDetailMap. It returns a plain two-line text view with the area's title and unit
 * name.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.protocol.CloudRight;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Info window of an area marker on the responsibility map: the area's title and unit.
 */
class RightInfoWindowAdapter implements TencentMap.InfoWindowAdapter {
    final MapRightMapActivity activity;

    RightInfoWindowAdapter(MapRightMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        CloudRight.RightDetail detail = activity.markerDetailMap.get(marker);
        // A marker with no entry in the map gets no custom window; getInfoContents returns null as
        // well.
        if (detail == null) {
            return null;
        }
        // Builds a new white TextView on each call, with the title on the first line and the unit
        // name on the second.
        TextView view = new TextView(activity);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setText(detail.getTitle() + "\n" + detail.getUnitName());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
