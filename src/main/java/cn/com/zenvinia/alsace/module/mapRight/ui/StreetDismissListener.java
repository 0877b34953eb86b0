/*
 * Calls the activity's resetSelection whenever the street picker popup is dismissed, whatever
 * closed it. It keeps no state beyond the activity reference.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.widget.PopupWindow;

/**
 * Un-highlights the filter icons when the picker closes.
 */
class StreetDismissListener implements PopupWindow.OnDismissListener {
    final MapRightVillageActivity activity;

    StreetDismissListener(MapRightVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.resetSelection();
    }
}
