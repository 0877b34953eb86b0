/*
 * Moves the cursor under the three tabs as the pager scrolls and blends the tab text colors to
 * match the cursor's position.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final MapRightClaimActivity activity;

    TabPageChangeListener(MapRightClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cursor sits at (position + positionOffset) times the tab width; with a width of 100,
        // page 0 scrolled halfway gives 50.
        float translationX = position * activity.tabBarWidth + activity.tabBarWidth * positionOffset;
        activity.cursorView.setTranslationX(translationX);
        float boundary1 = activity.tabBarWidth;
        float boundary2 = 2 * activity.tabBarWidth;
        float boundary3 = 3 * activity.tabBarWidth;

        // Adding one width puts the distance in [w, 2w) on page 0, [2w, 3w) on page 1 and at 3w on
        // page 2. cursorOffset is the part within the current tab, which is 50 in the example
        // above.
        float cursorMovedDistance = (activity.tabBarWidth + translationX);
        float cursorOffset = (translationX + activity.tabBarWidth) % activity.tabBarWidth;

        // 把游标划过的距离，和TabBar的宽度分成受个区间
        // 评价它们分别属于那个区间来计算应该是使用哪个计算哪个颜色

        int firstECode = ColorUtil.getGradientColor(activity.inactiveColor, activity.activeColor, (int) cursorOffset, (int) activity.tabBarWidth);
        // Both gradients use the same offset with the start and end colors swapped, so the two
        // tabs either side of the cursor change in opposite directions.
        int secondECode = ColorUtil.getGradientColor(activity.activeColor, activity.inactiveColor, (int) cursorOffset, (int) activity.tabBarWidth);

        // Reached only when translationX is negative.
        if (cursorMovedDistance < boundary1) {
            activity.tabItem.setTextColor(activity.inactiveColor);
            activity.tabLine.setTextColor(activity.activeColor);
            activity.tabPolygons.setTextColor(activity.activeColor);
        } else if (cursorMovedDistance >= boundary1 && cursorMovedDistance < boundary2) {
            activity.tabItem.setTextColor(firstECode);
            activity.tabLine.setTextColor(secondECode);
            activity.tabPolygons.setTextColor(activity.activeColor);
        } else if (cursorMovedDistance >= boundary2 && cursorMovedDistance < boundary3) {
            activity.tabItem.setTextColor(activity.activeColor);
            activity.tabLine.setTextColor(firstECode);
            activity.tabPolygons.setTextColor(secondECode);
        } else {
            // Reached at page 2 at rest (300), where tabPolygons gets inactiveColor and the other
            // two tabs get activeColor.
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
