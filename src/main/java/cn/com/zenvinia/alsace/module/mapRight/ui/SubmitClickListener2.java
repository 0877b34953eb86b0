/*
 * Forwards a click on the claim list's bottom bar to ClaimListFragment.submitSelection, which
 * checks and sends the selection.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * 颁权提交
 */
class SubmitClickListener2 implements View.OnClickListener {
    final ClaimListFragment fragment;

    SubmitClickListener2(ClaimListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitSelection();
    }
}
