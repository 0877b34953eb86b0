package cn.com.zenvinia.alsace.module.cases.ui;

import cn.com.zenvinia.protocol.CloudCase;

/**
 * A tapped area row of the area statistics list.
 */
public interface AreaSelectListener {
    void onAreaSelected(CloudCase.BikeCaseAreaStatistics statistics);
}
