/*
 * Stand-in for the Tencent map SDK's LocationSource: something that feeds the map's "my location"
 * layer with fixes once activated.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
