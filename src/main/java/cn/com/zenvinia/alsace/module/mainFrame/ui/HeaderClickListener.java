package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.module.mine.ui.UserInfoActivity;

/**
 * Opens the user info screen from the home header.
 */
class HeaderClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HeaderClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment.startActivity throws if the fragment is not attached.
        fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
    }
}
