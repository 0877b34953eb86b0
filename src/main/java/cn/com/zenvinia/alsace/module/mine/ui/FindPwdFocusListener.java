/*
 * Checks the new password when its field loses focus. It shows a pass or fail icon, records the
 * result in the activity's pwdValid flag and recolours the rule tip to match.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.util.FileUtils;

class FindPwdFocusListener implements View.OnFocusChangeListener {
    final FindPwdActivity activity;

    FindPwdFocusListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // A missing field or blank input skips the check, so the icon and pwdValid keep their
            // earlier state. Surrounding spaces are trimmed first, so " abc " is checked as "abc".
            if (activity.pwdEdit != null && !TextUtils.isEmpty(activity.pwdEdit.getText().toString().trim())) {
                String password = activity.pwdEdit.getText().toString().trim();
                activity.matchImg.setVisibility(View.VISIBLE);
                if (FileUtils.isValidPassword(password)) {
                    activity.matchImg.setImageResource(R.mipmap.ic_tips_success);
                    activity.pwdValid = true;
                    activity.errorTip.setTextColor(activity.colorActive);
                } else {
                    activity.matchImg.setImageResource(R.mipmap.ic_tips_wrong);
                    activity.pwdValid = false;
                    activity.errorTip.setTextColor(activity.colorNormal);

                }
            }
        }
    }
}
