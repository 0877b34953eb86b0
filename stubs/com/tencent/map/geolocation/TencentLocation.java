/*
 * Stand-in for the Tencent location SDK's TencentLocation (a device service, not rebuilt here):
 * one fix, made by TencentLocationManager from an Android Location.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    String GPS_PROVIDER = "gps";
    String NETWORK_PROVIDER = "network";

    String getProvider();

    double getLatitude();

    double getLongitude();

    /** The city the fix lies in, when the fix names one (extra "city"); otherwise "". */
    String getCity();
}
