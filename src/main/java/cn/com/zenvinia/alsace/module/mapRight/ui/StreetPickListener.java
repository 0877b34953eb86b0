package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.protocol.CloudRight;

/**
 * Takes the picked street as the village list's filter and reloads the list.
 */
class StreetPickListener implements FilterPopup.OnPickListener {
    final MapRightVillageActivity activity;

    StreetPickListener(MapRightVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(CloudRight.AreaStreet item) {
        activity.pickStreet(item);
    }
}
