/*
 * Serves the list-all screen's ViewPager from the activity's fragments list, read on every call
 * rather than copied: the page count is its size and page i is element i.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages are the list-all screen's fragments, in list order: untreated, unreviewed, reviewed.
 */
class CaseListPagerAdapter extends FragmentPagerAdapter {

    final CaseListAllActivity activity;

    CaseListPagerAdapter(CaseListAllActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
