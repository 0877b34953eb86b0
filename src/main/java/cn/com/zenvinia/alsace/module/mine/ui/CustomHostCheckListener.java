/*
 * Reacts to the custom-host radio button in the user info debug panel. When it is checked, it
 * reads the host from the edit field and writes it to the static ConstantConfig.HOST, which every
 * reader of that setting sees, then shows the host in the status text and reveals the field. If
 * the field is empty it is first filled with a fixed default, the same host as the first preset in
 * the debug panel. When the button is unchecked, it only hides the field.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvinia.library.base.ConstantConfig;

class CustomHostCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserInfoActivity ctx;
    final EditText ipAdd;
    final TextView tip;
    final View ipView;

    CustomHostCheckListener(UserInfoActivity ctx, EditText ipAdd, TextView tip, View ipView) {
        this.ctx = ctx;
        this.ipAdd = ipAdd;
        this.tip = tip;
        this.ipView = ipView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(ipAdd.getText())) {
                ipAdd.setText("203.0.113.10");
            }
            // The host is read only at the moment of checking, so later edits to the field take
            // effect only after the button is checked again.
            ConstantConfig.HOST = ipAdd.getText().toString();
            tip.setText("正在使用自定义：" + ConstantConfig.HOST + ":18888");
            ipView.setVisibility(View.VISIBLE);
        }//if
        else {
            ipView.setVisibility(View.GONE);
        }
    }//onCheckedChanged
}
