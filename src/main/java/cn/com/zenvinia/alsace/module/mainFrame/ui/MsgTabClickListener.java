package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

class MsgTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MsgTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 1 is messages. false switches without the scroll animation.
        activity.tabPager.setCurrentItem(1, false);
    }
}
