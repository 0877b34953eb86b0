/*
 * Stand-in for the Tencent map SDK's CameraUpdate: a camera move, applied at once by
 * TencentMap.moveCamera/animateCamera.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, from the current one and its projection. */
    abstract CameraPosition apply(CameraPosition current, Projection projection);
}
