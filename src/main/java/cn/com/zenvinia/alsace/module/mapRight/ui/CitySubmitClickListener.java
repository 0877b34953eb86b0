/*
 * Forwards taps on the city fragment's bottom bar to submitSelected, which checks the selection
 * and then sends it.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class CitySubmitClickListener implements View.OnClickListener {
    final CityClaimFragment fragment;

    CitySubmitClickListener(CityClaimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitSelected();
    }
}
