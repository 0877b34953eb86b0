/*
 * Syncs a three-tab strip on MapRightRecordsActivity with ViewPager scrolling. onPageScrolled
 * slides the cursor view and picks text colors for the item, line and polygons tabs from the
 * scroll position. It reads the activity's tabBarWidth, colors and views directly, so those must
 * be set before the pager scrolls. The other two callbacks do nothing.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

/**
 * MapRightRecordsActivity 页面改变监听器
 */
class RecordsPageChangeListener implements ViewPager.OnPageChangeListener {

    final MapRightRecordsActivity activity;

    RecordsPageChangeListener(MapRightRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float scrollOffset, int pageOffset) {
        // Cursor x in pixels: with tabBarWidth 100, position 1 and scrollOffset 0.5, markX is 150,
        // halfway between the second and third tabs.
        float markX = position * activity.tabBarWidth + activity.tabBarWidth * scrollOffset;
        activity.cursor.setTranslationX(markX);
        float secLimit = 2.0f * activity.tabBarWidth;
        float thirLimit = 3.0f * activity.tabBarWidth;

        // totalX shifts by one tab width, so the branches below test ranges of one width each.
        // moveX is the progress within the current width. For example, totalX 250 gives moveX 50
        // of 100.
        float totalX = markX + activity.tabBarWidth;
        float moveX = totalX % activity.tabBarWidth;
        // cursorX1 and cursorX2 come from getGradientColor with the same progress but the two
        // colors in opposite order, so one tab's color moves toward selectedColor as the other's
        // moves away.
        int cursorX1 = cn.com.zenvinia.library.util.ColorUtil.getGradientColor(activity.normalColor, activity.selectedColor, (int)moveX, (int)activity.tabBarWidth);
        int cursorX2 = cn.com.zenvinia.library.util.ColorUtil.getGradientColor(activity.selectedColor, activity.normalColor, (int)moveX, (int)activity.tabBarWidth);

        if (totalX < activity.tabBarWidth) {
            activity.itemTab.setTextColor(activity.normalColor);
            activity.lineTab.setTextColor(activity.selectedColor);
            activity.polygonsTab.setTextColor(activity.selectedColor);
        } else if (totalX >= activity.tabBarWidth && totalX < secLimit) {
            activity.itemTab.setTextColor(cursorX1);
            activity.lineTab.setTextColor(cursorX2);
            activity.polygonsTab.setTextColor(activity.selectedColor);
        } else if (totalX >= secLimit && totalX < thirLimit) {
            activity.itemTab.setTextColor(activity.selectedColor);
            activity.lineTab.setTextColor(cursorX1);
            activity.polygonsTab.setTextColor(cursorX2);
        } else {
            // At the last page, only the current tab, polygons, takes normalColor and the other
            // two take selectedColor.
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
