/*
 * Pager adapter that serves the activity's fragments list directly, so page count and order follow
 * that list. The list must be filled before the pager uses this adapter.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages are the activity's fragments, in list order: unclaimed first, then claimed.
 */
class VillagePagerAdapter extends FragmentPagerAdapter {

    final StatisticsVillageListActivity activity;

    VillagePagerAdapter(StatisticsVillageListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page's fragment only when the FragmentManager does not
        // already hold one for that position.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
