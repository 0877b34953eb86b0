/*
 * Stand-in for the Tencent map SDK's Polygon: an area the code added to a TencentMap, holding its
 * corner points, outline and fill.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final String id;
    private final TencentMap map;
    private final PolygonOptions options;
    private boolean removed;

    /** Made by TencentMap.addPolygon. */
    public Polygon(String id, TencentMap map, PolygonOptions options) {
        this.id = id;
        this.map = map;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
