package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.protocol.CloudRight;

/**
 * Takes the picked area as the village list's filter and reloads the list.
 */
class AreaPickListener implements FilterPopup.OnPickListener {
    final MapRightVillageActivity activity;

    AreaPickListener(MapRightVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(CloudRight.AreaStreet item) {
        activity.pickArea(item);
    }
}
