/*
 * Stand-in for the Tencent map SDK's Polyline: a line the code added to a TencentMap, holding its
 * points, colour and width.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final TencentMap map;
    private final List<LatLng> points;
    private int color;
    private float width;
    private boolean removed;

    /** Made by TencentMap.addPolyline. */
    public Polyline(String id, TencentMap map, PolylineOptions options) {
        this.id = id;
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    /**
     * Only the stored value changes and nothing is redrawn, unlike the SDK, where the line on the
     * map takes the new colour or width.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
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
