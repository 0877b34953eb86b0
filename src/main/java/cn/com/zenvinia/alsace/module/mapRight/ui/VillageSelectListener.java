package cn.com.zenvinia.alsace.module.mapRight.ui;

import cn.com.zenvinia.protocol.CloudRight;

/**
 * Told which village row was tapped.
 */
interface VillageSelectListener {
    void onVillageSelected(CloudRight.VillageCity city);
}
