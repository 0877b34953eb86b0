package cn.com.zenvinia.alsace.module.statistics.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

/**
 * Moves the tab cursor and blends the two tab text colours while paging.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final StatisticsVillageListActivity activity;

    PageChangeListener(StatisticsVillageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cursor offset in pixels: one cursor width per page plus the share of the page in view.
        float move = activity.cursorWidth * position + activity.cursorWidth * positionOffset;
        activity.cursorView.setTranslationX(move);
        int tab1Color = ColorUtil.getGradientColor(activity.claimedColor, activity.unclaimedColor, (int) move, activity.cursorWidth);
        int tab2Color = ColorUtil.getGradientColor(activity.unclaimedColor, activity.claimedColor, (int) move, activity.cursorWidth);
        activity.tab1Tv.setTextColor(tab1Color);
        activity.tab2Tv.setTextColor(tab2Color);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
