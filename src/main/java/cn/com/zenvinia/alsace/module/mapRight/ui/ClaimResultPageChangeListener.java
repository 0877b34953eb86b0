/*
 * Keeps the cursor view and the three tab labels of MapRightClaimResultActivity in step with
 * ViewPager scrolling, reading and writing the activity's fields directly.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class ClaimResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final MapRightClaimResultActivity activity;

    ClaimResultPageChangeListener(MapRightClaimResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cursor offset in pixels: whole pages plus the fraction being scrolled. Example with
        // tabBarWidth 200: position 1 and offset 0.25 give move 250.
        float move = position * activity.tabBarWidth + activity.tabBarWidth * positionOffset;
        activity.cursorView.setTranslationX(move);

        float first = activity.tabBarWidth;
        float second = 2 * activity.tabBarWidth;
        float third = 3 * activity.tabBarWidth;

        // Shifted by one tab width so the branches compare it against one, two and three widths;
        // the example gives center 450, which falls in the second-to-third range.
        float center = activity.tabBarWidth + move;
        // Pixels scrolled into the current page, used as the gradient step out of tabBarWidth; the
        // example gives 450 % 200 = 50.
        float diff = (move + activity.tabBarWidth) % activity.tabBarWidth;

        // blend the tab text colours while the cursor moves between two tabs
        int prevColor = ColorUtil.getGradientColor(activity.inactiveColor, activity.activeColor, (int)diff, (int)activity.tabBarWidth);
        int nextColor = ColorUtil.getGradientColor(activity.activeColor, activity.inactiveColor, (int)diff, (int)activity.tabBarWidth);
        if (center < first) {
            activity.tabItem.setTextColor(activity.inactiveColor);
            activity.tabLine.setTextColor(activity.activeColor);
            activity.tabPolygons.setTextColor(activity.activeColor);
        } else if (center >= first && center < second) {
            activity.tabItem.setTextColor(prevColor);
            activity.tabLine.setTextColor(nextColor);
            activity.tabPolygons.setTextColor(activity.activeColor);
        } else if (center >= second && center < third) {
            activity.tabItem.setTextColor(activity.activeColor);
            activity.tabLine.setTextColor(prevColor);
            activity.tabPolygons.setTextColor(nextColor);
        } else {
            // Reached once move is at least two widths, as when resting on the third page:
            // tabPolygons takes inactiveColor and the other two tabs activeColor.
            activity.tabItem.setTextColor(activity.activeColor);
            activity.tabLine.setTextColor(activity.activeColor);
            activity.tabPolygons.setTextColor(activity.inactiveColor);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
