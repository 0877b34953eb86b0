/*
 * Click handler that reads the current text of the type field and passes it to
 * showDelayTypeDialog. An empty field passes an empty string.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseHandleFieldListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandleFieldListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.typeText.getText().toString();
        activity.showDelayTypeDialog(code);
    }
}
