/*
 * Follows a ViewPager's scrolling to slide the tab cursor of a CaseSuperviseActivity and recolour
 * its two tab labels. Every value it needs comes from the activity's fields, and the other two
 * callbacks do nothing.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class CaseSupervisePageListener implements ViewPager.OnPageChangeListener {

    final CaseSuperviseActivity activity;

    CaseSupervisePageListener(CaseSuperviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageSelected(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Moves the tab cursor along with the page and blends the two tab text colours
        float cursorX = arg0 * activity.cursorWidth + activity.cursorWidth * arg1;
        activity.cursorView.setTranslationX(cursorX);
        // cursorWidth is cast to int here; with width 300 and page 1 fully settled, cursorX is
        // 300, so the colours get 300 out of 300.
        int selectedColorNow = ColorUtil.getGradientColor(activity.unselectedColor, activity.selectedColor, (int) cursorX, (int) activity.cursorWidth);
        int unselectedColorNow = ColorUtil.getGradientColor(activity.selectedColor, activity.unselectedColor, (int) cursorX, (int) activity.cursorWidth);
        activity.tab1Text.setTextColor(selectedColorNow);
        activity.tab2Text.setTextColor(unselectedColorNow);
    }
}
