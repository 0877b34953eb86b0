/*
 * Stand-in for the Tencent map SDK's CameraUpdateFactory: the camera moves the code asks for.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves to the position; a position without a target keeps the current one. */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, Projection projection) {
                LatLng target = position.target != null ? position.target : current.target;
                return new CameraPosition(target, position.zoom);
            }
        };
    }

    /** Shifts the view by x, y pixels (positive: the map moves left/up under a fixed centre). */
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, Projection projection) {
                Point centre = projection.toScreenLocation(current.target);
                LatLng target = projection.fromScreenLocation(
                        new Point(Math.round(centre.x + x), Math.round(centre.y + y)));
                return new CameraPosition(target, current.zoom);
            }
        };
    }
}
