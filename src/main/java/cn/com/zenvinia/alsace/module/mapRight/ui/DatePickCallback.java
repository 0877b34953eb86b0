/*
 * Date picker callback that writes the chosen date into the given TextView. It joins the three
 * picker strings with hyphens in year, month, day order and adds no padding here.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.widget.TextView;

import cn.com.zenvinia.alsace.widgets.DatePicker.picker.HcfDatePicker;

class DatePickCallback implements HcfDatePicker.OnDateSelectedListener {

    final MapRightNextStepActivity activity;
    final TextView view;

    DatePickCallback(MapRightNextStepActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        view.setText(year + "-" + month + "-" + day);
    }

}
