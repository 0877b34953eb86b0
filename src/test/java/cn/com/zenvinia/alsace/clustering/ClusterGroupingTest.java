package cn.com.zenvinia.alsace.clustering;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Points within 100 dp of each other on the screen group; the zoom decides: A and B lie 0.0002°
 * apart (about 5 dp at zoom 15, 149 dp at 20), C 0.01° from A (233 dp at 15, 15 dp at 11). A map
 * tap on a group's marker reaches the cluster listener, on a lone item's marker the item listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterGroupingTest {

    @Test
    public void nearPointsGroupAtTheCurrentZoom() {
        TencentMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.moveCamera(zoom(15));
        ClusterItem a = () -> new LatLng(22.5500, 114.0500);
        ClusterItem b = () -> new LatLng(22.5502, 114.0502);
        ClusterItem c = () -> new LatLng(22.5600, 114.0600);
        ClusterManager<ClusterItem> manager = new ClusterManager<>(RuntimeEnvironment.getApplication(), map);
        map.setOnCameraChangeListener(manager);
        map.setOnMarkerClickListener(manager);
        List<Object> tapped = new ArrayList<>();
        manager.setOnClusterClickListener(cluster -> tapped.add(cluster.getSize()));
        manager.setOnClusterItemClickListener((item, marker) -> tapped.add(item));
        manager.setItems(Arrays.asList(a, b, c));
        manager.cluster();

        // Zoom 15: A and B in one group (one marker with a count icon), C alone.
        assertEquals(Arrays.asList(2, 1), sizes(manager));
        assertEquals(2, map.getMarkers().size());
        Marker group = map.getMarkers().get(0), lone = map.getMarkers().get(1);
        assertTrue(group.getIcon().getBitmap() != null);
        assertEquals(22.5501, group.getPosition().latitude, 1e-9);
        map.clickMarker(group);
        map.clickMarker(lone);
        assertEquals(Arrays.asList(2, c), tapped);
        // The item listener took the tap (returned true): no info window.
        assertNull(map.getInfoWindowMarker());

        // A pan alone keeps the groups and their markers.
        map.dragBy(300, 0);
        assertSame(group, map.getMarkers().get(0));

        // Zoom 20: A and B split; zoom 11: all three join; each time the old markers go.
        map.moveCamera(zoom(20));
        assertEquals(Arrays.asList(1, 1, 1), sizes(manager));
        assertEquals(3, map.getMarkers().size());
        map.moveCamera(zoom(11));
        assertEquals(Arrays.asList(3), sizes(manager));
        assertEquals(1, map.getMarkers().size());
    }

    private static com.tencent.tencentmap.mapsdk.maps.CameraUpdate zoom(float zoom) {
        return CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).build());
    }

    private static List<Integer> sizes(ClusterManager<ClusterItem> manager) {
        List<Integer> sizes = new ArrayList<>();
        for (Cluster<ClusterItem> cluster : manager.getClusters()) {
            sizes.add(cluster.getSize());
        }
        return sizes;
    }
}
