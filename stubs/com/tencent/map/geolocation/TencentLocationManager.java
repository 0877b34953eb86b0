/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (a device service, not rebuilt
 * here): fed from Android's LocationManager (gps and network providers; Robolectric's shadow in
 * tests, e.g. shadowOf(locationManager).simulateLocation(location)). Each Android fix reaches the
 * listener as a TencentLocation with error 0, on the looper of the thread that asked.
 * requestLocationUpdates answers 0, or 1 when the device gives no location (no service, no
 * provider, or no location permission).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {
    private static TencentLocationManager instance;

    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> registered = new HashMap<>();

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /**
     * This stub answers only 0 or 1, while the SDK also has other nonzero codes for setup
     * failures.
     */
    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        if (locationManager == null) {
            return 1;
        }
        removeUpdates(listener);
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each Android fix is passed on with error 0; unlike the SDK, this stub never
                // reports a failed fix with a nonzero error.
                listener.onLocationChanged(new Fix(location), 0, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        int providers = 0;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0, bridge, looper);
                    providers++;
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(bridge);
            return 1;
        }
        if (providers == 0) {
            return 1;
        }
        registered.put(listener, bridge);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener bridge = registered.remove(listener);
        if (bridge != null) {
            locationManager.removeUpdates(bridge);
        }
    }

    /** A fix read from an Android Location. */
    private static final class Fix implements TencentLocation {
        private final String provider;
        private final double latitude, longitude;
        private final String city;

        Fix(Location location) {
            provider = location.getProvider();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Bundle extras = location.getExtras();
            String named = extras != null ? extras.getString("city") : null;
            city = named != null ? named : "";
        }

        @Override
        public String getProvider() {
            return provider;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }
    }
}
