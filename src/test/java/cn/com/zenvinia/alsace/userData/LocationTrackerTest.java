package cn.com.zenvinia.alsace.userData;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tracker the map screens share: before any fix it gives its stored position; each device fix
 * reaches every registered screen once (one added twice counts once) and becomes its position;
 * when the last screen leaves, updates stop.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Test
    public void fixesReachRegisteredScreensUntilTheLastLeaves() {
        LocationTracker tracker = LocationTracker.getInstance();
        assertEquals(22.557724, tracker.getLatitude(), 0);
        assertEquals(114.052362, tracker.getLongitude(), 0);

        List<Double> seen = new ArrayList<>();
        LocationTracker.LocationListener screen = location -> seen.add(location.getLatitude());
        tracker.addListener(screen);
        tracker.addListener(screen);
        tracker.startUpdates();
        fix(30.5, 114.3);
        assertEquals(List.of(30.5), seen);
        assertEquals(30.5, tracker.getLatitude(), 0);
        assertEquals(114.3, tracker.getLongitude(), 0);

        tracker.removeListener(screen);
        fix(31.2, 121.4);
        assertEquals(List.of(30.5), seen);
        assertEquals(30.5, tracker.getLatitude(), 0);
    }

    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }
}
