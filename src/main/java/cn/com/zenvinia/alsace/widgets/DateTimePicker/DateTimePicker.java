/*
 * Builds a dialog in code with five NumberPicker wheels and a confirm label. Each wheel takes its
 * bounds and starting value from one Calendar read during construction. Only the year and month
 * wheels affect another wheel: onValueChange resets the day wheel's maximum for the chosen month.
 * Confirm formats the wheel values with getTime, passes the string to the callback if one is
 * given, and dismisses the dialog either way.
 */
package cn.com.zenvinia.alsace.widgets.DateTimePicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.library.base.SafeDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择器
 * Wheels for year, month, day, hour and minute, opening on the current time. Confirm hands the
 * choice to ISelectedTime as "yyyy-MM-dd HH:mm:00".
 */
public class DateTimePicker extends SafeDialog implements NumberPicker.OnValueChangeListener {

    /**
     * The year wheel spans this many years either side of the current year, e.g. 2008 to 2028 when
     * opened in 2018.
     */
    private static final int YEARS_AROUND = 10;

    private final ISelectedTime selectedTime;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public DateTimePicker(Activity activity, ISelectedTime selectedTime) {
        super(activity, R.style.base_alert_dialog);
        this.selectedTime = selectedTime;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker = addWheel(activity, wheels, year - YEARS_AROUND, year + YEARS_AROUND, year);
        monthPicker = addWheel(activity, wheels, 1, 12, now.get(Calendar.MONTH) + 1);
        // The day wheel starts with the current month's length, and onValueChange narrows or
        // widens it later.
        dayPicker = addWheel(activity, wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hourPicker = addWheel(activity, wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = addWheel(activity, wheels, 0, 59, now.get(Calendar.MINUTE));
        root.addView(wheels);

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(activity.getResources().getColor(R.color.C1));
        int padding = DisplayUtil.dpToPx(12.0F);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateTimePicker.this.selectedTime != null) {
                    DateTimePicker.this.selectedTime.selectedTime(getTime());
                }
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private NumberPicker addWheel(Activity activity, LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The bounds are set before the value so that the value falls inside them.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Keeps the day wheel within the chosen month.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Changes to the hour or minute wheel leave the other wheels alone.
        if (picker == yearPicker || picker == monthPicker) {
            Calendar c = Calendar.getInstance();
            // clear drops every field that getInstance filled in, so the set below gives exactly
            // the first day of the chosen month.
            c.clear();
            c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            int day = dayPicker.getValue();
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayPicker.setMaxValue(max);
            // Keeps the day within the new month; e.g. 31 March becomes 28 when the month moves to
            // February 2019.
            dayPicker.setValue(Math.min(day, max));
        }
    }

    String getTime() {
        // Locale.US keeps the digits ASCII. For example, 7 March 2018 at 9:05 gives "2018-03-07
        // 09:05:00", and the seconds are always 00.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", yearPicker.getValue(), monthPicker.getValue(),
                dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue());
    }

    /**
     * 选中时间的回调
     */
    public interface ISelectedTime {
        void selectedTime(String time);
    }
}
