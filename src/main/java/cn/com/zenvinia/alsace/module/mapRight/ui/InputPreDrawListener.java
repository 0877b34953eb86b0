/*
 * One-shot pre-draw hook that stores the centre of the map view, in its parent's coordinates, as
 * the input activity's screenPoint once layout has given the view bounds.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.graphics.Point;
import android.view.ViewTreeObserver;

class InputPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MapRightInputActivity activity;

    InputPreDrawListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the hook runs for a single frame only.
        activity.mapView.getViewTreeObserver().removeOnPreDrawListener(this);
        int left = activity.mapView.getLeft(),
                top = activity.mapView.getTop(),
                right = activity.mapView.getRight(),
                bottom = activity.mapView.getBottom();
        // Example: bounds 0, 100, 1080, 1700 give the centre (540, 900). Returning true lets that
        // frame draw.
        activity.screenPoint = new Point((left + right) / 2, (top + bottom) / 2);
        return true;
    }

}
