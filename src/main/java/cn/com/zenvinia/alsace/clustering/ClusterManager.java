package cn.com.zenvinia.alsace.clustering;

import android.content.Context;
import android.graphics.Point;

import cn.com.zenvinia.alsace.clustering.view.ClusterRenderer;

import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups items that lie close together on the screen and has the renderer draw each group as one
 * marker (or its items one by one). The map's camera, marker and info-window events are routed
 * here: a zoom change groups again, and marker taps reach the cluster or item listeners.
 */
public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener,
        TencentMap.OnMarkerClickListener, TencentMap.OnInfoWindowClickListener {

    /** Items whose screen positions lie within this many dp of a group's first item join it. */
    public static final int MAX_DISTANCE_DP = 100;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterChangedListener<T extends ClusterItem> {
        /** A cluster that the last grouping made and the one before did not have. */
        void onClusterChanged(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        /** The item's marker was tapped; true when handled (no info window then). */
        boolean showPointInfo(T item, Marker marker);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onPointClick(T item);
    }

    private final Context context;
    private final TencentMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private Set<Cluster<T>> clusters = Collections.emptySet();
    private float clusteredZoom = -1;

    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterChangedListener<T> clusterChangedListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public ClusterManager(Context context, TencentMap map) {
        this.context = context;
        this.map = map;
        this.renderer = new ClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.clear();
        this.renderer = renderer;
    }

    public void setItems(Collection<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    /** The groups made by the last cluster(). */
    public Set<Cluster<T>> getClusters() {
        return clusters;
    }

    /**
     * Groups the items at the camera's zoom: each item not yet grouped starts a group that takes
     * every other ungrouped item within MAX_DISTANCE_DP of it on the screen. Then the renderer
     * redraws the groups.
     */
    public void cluster() {
        clusteredZoom = map.getCameraPosition().zoom;
        Projection projection = map.getProjection();
        double maxDistance = MAX_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        List<Point> points = new ArrayList<>();
        for (T item : items) {
            points.add(projection.toScreenLocation(item.getPosition()));
        }
        Set<Cluster<T>> grouped = new LinkedHashSet<>();
        boolean[] taken = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (taken[i]) {
                continue;
            }
            List<T> group = new ArrayList<>();
            for (int j = i; j < items.size(); j++) {
                Point a = points.get(i), b = points.get(j);
                if (!taken[j] && Math.hypot(a.x - b.x, a.y - b.y) <= maxDistance) {
                    taken[j] = true;
                    group.add(items.get(j));
                }
            }
            grouped.add(new Cluster<>(group));
        }
        Set<Cluster<T>> previous = clusters;
        clusters = Collections.unmodifiableSet(grouped);
        renderer.render(clusters);
        if (clusterChangedListener != null) {
            for (Cluster<T> cluster : clusters) {
                if (!previous.contains(cluster)) {
                    clusterChangedListener.onClusterChanged(cluster);
                }
            }
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterChangedListener(OnClusterChangedListener<T> listener) {
        clusterChangedListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /** Groups again when the zoom changed; a pan alone keeps the groups. */
    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        if (position.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        return item != null && itemClickListener != null && itemClickListener.showPointInfo(item, marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onPointClick(item);
        }
    }
}
