/*
 * Stand-in for the Tencent map SDK's Marker: a point the code added to a TencentMap, holding what
 * it was added with. Its info window is "shown" as a state the map keeps (one at a time).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker {
    private final String id;
    private final TencentMap map;
    private final MarkerOptions options;
    private boolean removed;

    /** Made by TencentMap.addMarker. */
    public Marker(String id, TencentMap map, MarkerOptions options) {
        this.id = id;
        this.map = map;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /**
     * Setters only write into the MarkerOptions given at construction, so nothing moves or changes
     * on screen, unlike the SDK, where the marker on the map is updated.
     */
    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    public void showInfoWindow() {
        if (!removed && options.isInfoWindowEnable()) {
            map.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.showInfoWindow(null);
        }
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    public void remove() {
        if (!removed) {
            hideInfoWindow();
            removed = true;
            map.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + getPosition() + " title=" + getTitle() + "}";
    }
}
