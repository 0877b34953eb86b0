package cn.com.zenvinia.alsace.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * A group of items that lie close together on the screen at one zoom level, placed at their mean
 * position. Two clusters are equal when they hold the same items.
 */
public class Cluster<T extends ClusterItem> {
    private final LatLng position;
    private final List<T> items;

    Cluster(List<T> items) {
        double latitude = 0, longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        this.position = new LatLng(latitude / items.size(), longitude / items.size());
        this.items = Collections.unmodifiableList(items);
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cluster && new HashSet<>(items).equals(new HashSet<>(((Cluster<?>) o).items));
    }

    @Override
    public int hashCode() {
        return new HashSet<>(items).hashCode();
    }
}
