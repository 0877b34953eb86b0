package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

  class HomeTabClickListener implements View.OnClickListener {
    final MainActivity activity;
    HomeTabClickListener(MainActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View view) {

      // Page 0 is home. false switches without the scroll animation.
      activity.tabPager.setCurrentItem(0, false);

    }
  }
