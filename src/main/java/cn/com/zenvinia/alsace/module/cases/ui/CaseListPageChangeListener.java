package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.zenvinia.library.util.ColorUtil;

/**
 * Moves the tab cursor and blends the three tab text colors while paging.
 */
class CaseListPageChangeListener implements ViewPager.OnPageChangeListener {

    final CaseListAllActivity activity;

    CaseListPageChangeListener(CaseListAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cursor offset in pixels: with tabBarWidth 200, position 1 and offset 0.5 give 300.
        float f = activity.tabBarWidth * position + activity.tabBarWidth * positionOffset;
        activity.cursorView.setTranslationX(f);

        // Each tab blends by the cursor's distance from it, up to one tab width, with the colors in
        // the order the two-tab lists use (the tab under the cursor shows inactiveColor).
        TextView[] tabs = {activity.tabItem, activity.tabLine, activity.tabPolygons};
        for (int i = 0; i < tabs.length; i++) {
            float distance = Math.min(Math.abs(f - i * activity.tabBarWidth), activity.tabBarWidth);
            tabs[i].setTextColor(ColorUtil.getGradientColor(activity.inactiveColor, activity.activeColor,
                    (int) distance, (int) activity.tabBarWidth));
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
