/*
 * Keeps the cursor view and the three tab labels of MapRightClaimReviewActivity in step with
 * ViewPager scrolling, reading and writing the activity's fields directly.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class ClaimReviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final MapRightClaimReviewActivity activity;

    ClaimReviewPageChangeListener(MapRightClaimReviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cursor offset in pixels: whole pages plus the scrolled fraction. Example with
        // tabBarWidth 300: position 0 and offset 0.5 give move 150.
        float move = position * activity.tabBarWidth + activity.tabBarWidth * positionOffset;
        activity.cursorView.setTranslationX(move);

        float first = activity.tabBarWidth;
        float second = 2 * activity.tabBarWidth;
        float third = 3 * activity.tabBarWidth;

        // Shifted by one tab width so the branches compare it against one, two and three widths;
        // the example gives center 450, in the first-to-second range.
        float center = activity.tabBarWidth + move;
        // Pixels scrolled into the current page, used as the gradient step out of tabBarWidth; the
        // example gives 450 % 300 = 150.
        float diff = (move + activity.tabBarWidth) % activity.tabBarWidth;

        // blend the tab text colours while the cursor moves between two tabs
        int prevColor = ColorUtil.getGradientColor(activity.normalColor, activity.selectedColor, (int)diff, (int)activity.tabBarWidth);
        int nextColor = ColorUtil.getGradientColor(activity.selectedColor, activity.normalColor, (int)diff, (int)activity.tabBarWidth);
        if (center < first) {
            activity.itemTab.setTextColor(activity.normalColor);
            activity.lineTab.setTextColor(activity.selectedColor);
            activity.polygonsTab.setTextColor(activity.selectedColor);
        } else if (center >= first && center < second) {
            activity.itemTab.setTextColor(prevColor);
            activity.lineTab.setTextColor(nextColor);
            activity.polygonsTab.setTextColor(activity.selectedColor);
        } else if (center >= second && center < third) {
            activity.itemTab.setTextColor(activity.selectedColor);
            activity.lineTab.setTextColor(prevColor);
            activity.polygonsTab.setTextColor(nextColor);
        } else {
            // Reached once move is at least two widths, as when resting on the third page:
            // polygonsTab takes normalColor and the other two tabs selectedColor.
            activity.itemTab.setTextColor(activity.selectedColor);
            activity.lineTab.setTextColor(activity.selectedColor);
            activity.polygonsTab.setTextColor(activity.normalColor);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
