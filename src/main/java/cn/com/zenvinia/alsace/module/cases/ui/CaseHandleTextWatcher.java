/*
 * Keeps the handle screen's count label equal to the description's current length; only
 * afterTextChanged acts, writing the whole text's length, so an emptied field shows 0.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows how many characters the handle description holds in the count label. */
class CaseHandleTextWatcher implements TextWatcher {
    final CaseHandleActivity activity;

    CaseHandleTextWatcher(CaseHandleActivity activity) {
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
        activity.countText.setText(String.valueOf(s.length()));
    }
}
