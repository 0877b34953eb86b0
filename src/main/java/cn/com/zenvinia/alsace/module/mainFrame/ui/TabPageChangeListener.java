package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title and tab selection in step with the current page, whether it was changed by a tap
 * or by code.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    TabPageChangeListener(MainActivity activity){
       this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
      // Every position other than 1 is treated as the home page.
      if (position == 1) {
        activity.setTitleText("我的消息");
        activity.homeTab.setSelected(false);
        activity.msgTab.setSelected(true);
      } else {
        activity.setTitleText("我的工作台");
        activity.homeTab.setSelected(true);
        activity.msgTab.setSelected(false);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
