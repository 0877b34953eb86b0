package cn.com.zenvinia.alsace.module.contact.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the contact's phone number filled in.
 */
class CallClickListener implements View.OnClickListener {

    final ContactUserActivity activity;

    CallClickListener(ContactUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
    }
}
