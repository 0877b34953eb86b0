/*
 * Follows a ViewPager's scrolling to slide the tab cursor of a CaseReviewActivity and recolour its
 * two tab labels. The cursor view, cursor width, colours and labels are read straight from the
 * activity's fields, and only the scroll callback does any work.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class CaseReviewPageListener implements ViewPager.OnPageChangeListener {

    final CaseReviewActivity activity;

    CaseReviewPageListener(CaseReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageSelected(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Moves the tab cursor along with the page and blends the two tab text colours
        float cursorX = activity.cursorWidth * arg0 + activity.cursorWidth * arg1;
        activity.cursorView.setTranslationX(cursorX);
        // Example: with cursorWidth 200, page 0 scrolled halfway (arg1 0.5) gives cursorX 100,
        // passed as 100 out of 200.
        int selectedColorNow = ColorUtil.getGradientColor(activity.unselectedColor, activity.selectedColor, (int) cursorX, activity.cursorWidth);
        int unselectedColorNow = ColorUtil.getGradientColor(activity.selectedColor, activity.unselectedColor, (int) cursorX, activity.cursorWidth);
        activity.tab1Text.setTextColor(selectedColorNow);
        activity.tab2Text.setTextColor(unselectedColorNow);
    }
}
