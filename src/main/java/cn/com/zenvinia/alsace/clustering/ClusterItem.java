package cn.com.zenvinia.alsace.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * A point that ClusterManager groups with its neighbours on the map.
 */
public interface ClusterItem {
    LatLng getPosition();
}
