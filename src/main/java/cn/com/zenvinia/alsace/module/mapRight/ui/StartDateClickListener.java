/*
 * Opens the date picker for the start date field. The picker starts from the field's current text,
 * or from today's date formatted by DateUtil when the field is blank or still shows its prompt.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.library.util.DateUtil;

class StartDateClickListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    StartDateClickListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = activity.startDateTv.getText().toString().trim();
        // The prompt text is not a date, so it is replaced before the picker sees it.
        if (TextUtils.isEmpty(tag) || tag.equals("请选择起始日期")) {
            tag = DateUtil.formatDate(System.currentTimeMillis());
        }
        activity.showDatePicker(tag, activity.startDateTv);
    }

}
