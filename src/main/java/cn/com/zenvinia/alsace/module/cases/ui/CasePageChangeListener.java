/*
 * Reads the tab width, colors, cursor and label views straight from CaseListActivity's fields on
 * every scroll, so that activity must have set them before paging starts; only scroll events do
 * work here.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

/**
 * Moves the tab cursor and blends the tab text colors while paging.
 */
class CasePageChangeListener implements ViewPager.OnPageChangeListener {

    final CaseListActivity activity;

    CasePageChangeListener(CaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Cursor offset in pixels is tab width times page plus tab width times fraction; e.g.
        // width 200, position 0, offset 0.5 gives 100.
        float tabIndex = activity.tabBarWidth * position + activity.tabBarWidth * positionOffset;

        activity.cursorView.setTranslationX(tabIndex);

        // Both calls use the same offset and width with start and end colors swapped, so the two
        // labels change color in opposite directions.
        int startColor = ColorUtil.getGradientColor(activity.colorNormal, activity.colorSelected, (int) tabIndex, activity.tabBarWidth),
                endColor = ColorUtil.getGradientColor(activity.colorSelected, activity.colorNormal, (int) tabIndex, activity.tabBarWidth);

        activity.tab1Text.setTextColor(startColor);

        activity.tab2Text.setTextColor(endColor);

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
