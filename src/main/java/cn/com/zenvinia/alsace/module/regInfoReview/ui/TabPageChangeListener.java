/*
 * Animates the two-tab header of RegInfoReviewActivity from page scrolling, sliding its cursor and
 * recoloring both tab labels.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final RegInfoReviewActivity activity;

    TabPageChangeListener(RegInfoReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The offset is (position + positionOffset) × tabBarWidth. With a 200 px bar, halfway from
        // page 0 to page 1 gives 0 + 200 × 0.5 = 100 px. With two pages it stays between 0 and the
        // bar width.
        float offset = position * activity.tabBarWidth + activity.tabBarWidth * positionOffset;
        activity.cursor.setTranslationX(offset);

        int startColor1 = activity.unselectedColor;
        int endColor1 = activity.selectedColor;
        int startColor2 = activity.selectedColor;
        int endColor2 = activity.unselectedColor;
        // Both labels use the same offset and width, truncated to int, with the start and end
        // colors swapped between them.
        int color1 = ColorUtil.getGradientColor(startColor1, endColor1, (int)offset, (int) activity.tabBarWidth);
        int color2 = ColorUtil.getGradientColor(startColor2, endColor2, (int)offset, (int) activity.tabBarWidth);

        activity.tab1Text.setTextColor(color1);
        activity.tab2Text.setTextColor(color2);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
