/*
 * Checks the registration password when its field loses focus. It shows a pass or fail icon,
 * records the result in the activity's pwdValid flag and sets the rule tip's colour to match.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.util.FileUtils;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // A missing field or blank input skips the check, leaving the icon and pwdValid as
            // they were. Input is trimmed first, so a password padded with spaces is checked
            // without them.
            if (activity.pwdEdit != null && !TextUtils.isEmpty(activity.pwdEdit.getText().toString().trim())) {
                String password = activity.pwdEdit.getText().toString().trim();
                activity.pwdMatchIcon.setVisibility(View.VISIBLE);
                if (FileUtils.isValidPassword(password)) {
                    activity.pwdMatchIcon.setImageResource(R.mipmap.ic_tips_success);
                    activity.pwdValid = true;
                    activity.errorTip.setTextColor(activity.enabledColor);
                } else {
                    activity.pwdMatchIcon.setImageResource(R.mipmap.ic_tips_wrong);
                    activity.pwdValid = false;
                    activity.errorTip.setTextColor(activity.hintColor);
                }
            }
        }
    }
}
