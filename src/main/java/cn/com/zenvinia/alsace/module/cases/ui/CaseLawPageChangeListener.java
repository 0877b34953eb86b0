/*
 * Keeps the two-tab header in step with the pager while it scrolls: the cursor view slides with
 * the page, and the two tab labels take blended colors. Only scroll progress is used here.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class CaseLawPageChangeListener implements ViewPager.OnPageChangeListener {
    final CaseLawActivity activity;

    CaseLawPageChangeListener(CaseLawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cursor offset in pixels is (position + positionOffset) * tabBarWidth. With a width
        // of 200, position 0 and offset 0.5 give 100, and position 1 at rest gives 200.
        float f = 1.0F * position * activity.tabBarWidth + positionOffset * activity.tabBarWidth;
        activity.cursorView.setTranslationX(f);

        // The cast truncates f. The second call swaps the start and end colors, so the second
        // tab's color runs opposite to the first tab's.
        int left = ColorUtil.getGradientColor(activity.colorNormal, activity.colorSelected, (int) f, (int) activity.tabBarWidth);
        int right = ColorUtil.getGradientColor(activity.colorSelected, activity.colorNormal, (int) f, (int) activity.tabBarWidth);
        activity.tab1Text.setTextColor(left);
        activity.tab2Text.setTextColor(right);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
