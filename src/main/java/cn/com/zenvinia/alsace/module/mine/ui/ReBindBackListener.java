package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

/**
 * Back button handler that closes the rebind screen without binding.
 */
class ReBindBackListener implements View.OnClickListener {
    final ReBindActivity activity;

    ReBindBackListener(ReBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
