/*
 * Back-button handler that finishes the UserInfoActivity it was built with, whatever view was
 * clicked.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {

    final UserInfoActivity ctx;

    UserInfoBackListener(UserInfoActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        this.ctx.finish();
    }
}
