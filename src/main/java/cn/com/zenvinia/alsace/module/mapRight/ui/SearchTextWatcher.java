/*
 * Copies the typed text, trimmed, into the village activity's keyword after every edit and then
 * calls setRefreshing on its list. The two earlier TextWatcher callbacks do nothing.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the village list by the typed name.
 */
class SearchTextWatcher implements TextWatcher {
    final MapRightVillageActivity activity;

    SearchTextWatcher(MapRightVillageActivity activity) {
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
        // Surrounding spaces are dropped, so input of only spaces gives an empty keyword. The
        // keyword is stored before setRefreshing is called.
        activity.searchKeyword = s.toString().trim();
        activity.listView.setRefreshing();
    }
}
