/*
 * Tracks the device position through the Tencent location SDK and passes each successful fix to a
 * map LocationSource listener and to weakly held LocationListener objects. One shared instance is
 * created lazily through LocationTrackerFactory. Its inner LocationSourceAdapter owns the SDK
 * manager and request, and it writes lastLocation, which the coordinate getters read. Updates are
 * switched on and off by startUpdates and stopUpdates or by the map's activate and deactivate
 * calls, and removing the last listener stops them.
 */
package cn.com.zenvinia.alsace.userData;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.library.util.LazyValue;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//负责检测位置的类
public class LocationTracker {
    private static final String TAG = LocationTracker.class.getSimpleName();

    /**
     * getInstance reads this holder, which builds the single instance on first use.
     */
    private static LazyValue<LocationTracker, Void> holder = new LocationTrackerFactory();

    /**
     * Holds the last successful fix and stays null until an update with error 0 arrives; until
     * then the getters return fixed fallback coordinates.
     */
    private TencentLocation lastLocation;

    //每10秒获取一次位置信息
    private int intervalMs = 1000 * 10;

    /**
     * Listeners are held through weak references, so registering does not keep a listener alive;
     * references whose target has been collected stay in the list and still count toward its size.
     */
    private List<WeakReference<LocationListener>> listeners = new ArrayList<>();

    private LocationSourceAdapter locationSource;


    public static LocationTracker getInstance() {
        return holder.get(null);
    }

    /**
     * The adapter reads intervalMs here; field initializers run before this constructor body, so
     * the 10 000 ms value is already set.
     */
    LocationTracker() {
        locationSource = new LocationSourceAdapter(DbProvider.getContext());
    }

    public interface LocationListener {
        void onLocationChanged2(TencentLocation location );
    }

    /**
     * Duplicates are detected by identity against live references, so adding the same object twice
     * keeps one entry, and null is ignored; adding does not start updates by itself.
     */
    public void addListener(LocationListener listener) {
        if (listener != null) {
            WeakReference<LocationListener> listenerWeakReference = new WeakReference<>(listener);
            boolean registered = false;
            for (WeakReference<LocationListener> reference : listeners) {
                if (reference != null && reference.get() == listener) {
                    registered = true;
                    break;
                }
            }
            if (!registered) {
                synchronized (listeners) {
                    listeners.add(listenerWeakReference);
                }
            }
        }
    }

    /**
     * Removes only the first reference whose live target is the given object, then stops SDK
     * updates once no entries remain; cleared references keep the list non-empty, so updates keep
     * running.
     */
    public void removeListener(LocationListener listener) {
        if (listener != null) {
            int i = 0;
            for (int size = listeners.size(); i < size; i++) {
                WeakReference<LocationListener> reference = listeners.get(i);
                if (reference != null && reference.get() != null && reference.get() == listener) {

                    synchronized (listeners) {
                        listeners.remove(i);
                    }
                    break;
                }
            }


            if (listeners.size() == 0) {
                stopUpdates();
            }
        }
    }

    public void startUpdates() {
        this.locationSource.startUpdates();
    }

    public void stopUpdates() {
        this.locationSource.stopUpdates();
    }

    /**
     * Returns the last fix's longitude, or a fixed fallback when there is no fix yet or the SDK
     * reports Double.MIN_VALUE; getLatitude follows the same rule.
     */
    public double getLongitude() {
        double longitude = 114.052362;
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            longitude = longitude == Double.MIN_VALUE ? 114.052362 : longitude;
        }

        return longitude;
    }

    public double getLatitude() {
        double latitude = 22.557724;
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            latitude = latitude == Double.MIN_VALUE ? 22.557724 : latitude;
        }

        return latitude;
    }

    /**
     * Acts both as the TencentLocationListener that receives fixes and as the LocationSource the
     * map activates, and it requests updates at the tracker's interval with direction enabled.
     */
    class LocationSourceAdapter implements TencentLocationListener, LocationSource {
        private Context context;

        private TencentLocationManager locationManager;

        private TencentLocationRequest locationRequest;

        private OnLocationChangedListener changedListener;

        public LocationSourceAdapter(Context ctx) {
            this.context = ctx;
            this.locationManager = TencentLocationManager.getInstance(this.context);

            this.locationRequest = TencentLocationRequest.create();
            this.locationRequest.setInterval(LocationTracker.this.intervalMs);
            this.locationRequest.setAllowDirection(true);
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String
                reason) {
            // Fixes with a non-zero error code are dropped, leaving lastLocation and all listeners
            // untouched.
            if (error == 0) {
                //定位成功

                lastLocation = tencentLocation;

                Log.e(TAG, "location: " + tencentLocation.getCity() + " " + tencentLocation.getProvider());

                // The map listener gets an android.location.Location that carries only the
                // provider, latitude and longitude.
                Location location = new Location(tencentLocation.getProvider());
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());

                if (changedListener != null) {
                    changedListener.onLocationChanged(location);
                }

                if (listeners.size() > 0) {
                    // Iterating a copy lets a listener add or remove itself during the callback
                    // without disturbing this loop.
                    for (WeakReference<LocationListener> listenerWeakReference : new ArrayList<>(listeners)) {
                        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                            listenerWeakReference.get().onLocationChanged2(lastLocation);
                        }
                    }
                }

            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

        /**
         * The map calls this with its own listener; the SDK return code is only logged, codes 1 to
         * 3 with their messages and any other code not at all.
         */
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            this.changedListener = onLocationChangedListener;
            int error = this.locationManager.requestLocationUpdates(this.locationRequest, this);

            switch (error) {
                case 1: {
                    Log.e(TAG, "设备缺少使用腾讯定位服务需要的基本条件");
                    break;
                }

                case 2: {
                    Log.e(TAG, "manifest 中配置的 key 不正确");
                    break;
                }

                case 3: {
                    Log.e(TAG, "自动加载libtencentloc.so失败");
                    break;
                }
            }
        }

        @Override
        public void deactivate() {
            this.locationManager.removeUpdates(this);

            this.context = null;
            this.locationManager = null;
            this.locationRequest = null;
            this.changedListener = null;
        }

        public void stopUpdates() {
            locationManager.removeUpdates(this);
        }

        /**
         * Registers with the SDK without touching changedListener, so map updates flow only if
         * activate has already set one.
         */
        public void startUpdates() {
            locationManager.requestLocationUpdates(this.locationRequest, this);
        }
    }
}
