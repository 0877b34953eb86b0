package cn.com.zenvinia.alsace.clustering.view;

import android.content.Context;

import cn.com.zenvinia.alsace.clustering.Cluster;
import cn.com.zenvinia.alsace.clustering.ClusterItem;
import cn.com.zenvinia.alsace.clustering.ClusterManager;
import cn.com.zenvinia.alsace.clustering.ui.TextBubble;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws the groups a ClusterManager made: a group that shouldRenderCluster accepts becomes one
 * marker (styled by styleCluster, by default a bubble with the item count); otherwise each item
 * gets its own marker (styled by styleMarker). It remembers which marker stands for what.
 */
public class ClusterRenderer<T extends ClusterItem> {
    private final Context context;
    private final TencentMap map;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private TextBubble countBubble;

    public ClusterRenderer(Context context, TencentMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.map = map;
        this.clusterManager = clusterManager;
    }

    /** Replaces the markers drawn before with the given groups. */
    public void render(Set<Cluster<T>> clusters) {
        clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderCluster(cluster)) {
                MarkerOptions options = new MarkerOptions(cluster.getPosition());
                styleCluster(cluster, options);
                clusterMarkers.put(map.addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions(item.getPosition());
                    styleMarker(item, options);
                    itemMarkers.put(map.addMarker(options), item);
                }
            }
        }
    }

    /** Removes the markers this renderer drew. */
    public void clear() {
        for (Marker marker : clusterMarkers.keySet()) {
            marker.remove();
        }
        for (Marker marker : itemMarkers.keySet()) {
            marker.remove();
        }
        clusterMarkers.clear();
        itemMarkers.clear();
    }

    /** The group the marker stands for, or null. */
    public Cluster<T> getCluster(Marker marker) {
        return clusterMarkers.get(marker);
    }

    /** The item the marker stands for, or null. */
    public T getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    protected void styleMarker(T item, MarkerOptions markerOptions) {
    }

    protected void styleCluster(Cluster<T> cluster, MarkerOptions markerOptions) {
        if (countBubble == null) {
            countBubble = new TextBubble(context);
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(countBubble.renderText(String.valueOf(cluster.getSize()))));
    }

    /** A group of two or more is drawn as one marker. */
    protected boolean shouldRenderCluster(Cluster<T> cluster) {
        return cluster.getSize() > 1;
    }
}
