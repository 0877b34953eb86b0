/*
 * Finishes the contact info screen when its title bar back button is tapped.
 */
package cn.com.zenvinia.alsace.module.contact.ui;

import android.view.View;

/**
 * Closes the contact's info screen.
 */
class UserTitleBackListener implements View.OnClickListener {

    final ContactUserActivity activity;

    UserTitleBackListener(ContactUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
