/*
 * Syncs the two-tab strip on MapRightReviewActivity with ViewPager scrolling, moving the cursor
 * and blending the pending and handled tab text colors. Only onPageScrolled does work.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

/**
 * MapRightReviewActivity 页面改变监听器
 */
class ReviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final MapRightReviewActivity activity;

    ReviewPageChangeListener(MapRightReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // With tabBarWidth 100, position 0 and offset 0.4, markX is 40.
        float markX = position * activity.tabBarWidth + activity.tabBarWidth * offset;
        activity.cursor.setTranslationX(markX);
        // Progress is markX itself rather than a remainder. With two pages markX runs from 0 to
        // one tabBarWidth, so one swipe covers the whole blend.
        int cursorX1 = cn.com.zenvinia.library.util.ColorUtil.getGradientColor(activity.normalColor, activity.selectedColor, (int)markX, (int)activity.tabBarWidth);
        int cursorX2 = cn.com.zenvinia.library.util.ColorUtil.getGradientColor(activity.selectedColor, activity.normalColor, (int)markX, (int)activity.tabBarWidth);
        activity.pendingTab.setTextColor(cursorX1);
        activity.handledTab.setTextColor(cursorX2);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
