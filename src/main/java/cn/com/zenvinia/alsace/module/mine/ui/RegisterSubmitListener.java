/*
 * The submit press only calls openAgreement(), which opens the agreement rather than submitting
 * the form directly.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAgreement();
    }
}
