/*
 * Stand-in for the Tencent map SDK's Polygon: an area the code added to a TencentMap, holding its
 * corner points, outline and fill.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, outline and fill are fixed when the polygon is made, with no setters, whereas the SDK's
 * Polygon can change them after it is added.
 */
public final class Polygon {
    private final String id;
    private final TencentMap map;
    private final List<LatLng> points;
    private final int strokeColor, fillColor;
    private final float strokeWidth;
    private boolean removed;

    /** Made by TencentMap.addPolygon. */
    public Polygon(String id, TencentMap map, PolygonOptions options) {
        this.id = id;
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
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
