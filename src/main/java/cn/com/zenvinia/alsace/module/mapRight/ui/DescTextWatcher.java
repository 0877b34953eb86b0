/*
 * Keeps the operate screen's count label equal to the description's current length; only
 * afterTextChanged acts.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the operate description holds.
 */
class DescTextWatcher implements TextWatcher {
    final MapRightOperateActivity activity;

    DescTextWatcher(MapRightOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the label is null the count is not shown, and no error is raised.
        if (activity.countTv != null) {
            activity.countTv.setText(String.valueOf(s.length()));
        }
    }
}
