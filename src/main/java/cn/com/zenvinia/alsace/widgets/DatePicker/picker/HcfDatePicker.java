/*
 * Builds a dialog in code from a title, three NumberPicker wheels for year, month and day, and a
 * confirm label. show sets the year wheel's bounds, then fills the month wheel and then the day
 * wheel, because each one's bounds depend on the wheel before it. onValueChange repeats the same
 * cascade whenever the year or the month turns. The range arrays hold {year, month 1-12, day}, and
 * they must be set before show to take effect.
 */
package cn.com.zenvinia.alsace.widgets.DatePicker.picker;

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
 * 日期选择器
 * Year, month and day wheels limited to the range set with setRangeStart/setRangeEnd (default
 * 1970-01-01 to 2100-12-31); it opens on today, moved into the range. Confirm hands the date to
 * the listener as zero-padded strings ("2018", "03", "07").
 */
public class HcfDatePicker extends SafeDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private final TextView titleView;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final View confirmView;
    private int[] rangeStart = {1970, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    private OnDateSelectedListener listener;

    /**
     * @param mode 0: year, month and day, the only mode there is
     */
    public HcfDatePicker(Activity activity, int mode) {
        super(activity, R.style.base_alert_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(activity.getResources().getColor(R.color.C2));
        int padding = DisplayUtil.dpToPx(12.0F);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addWheel(activity, wheels);
        monthPicker = addWheel(activity, wheels);
        dayPicker = addWheel(activity, wheels);
        root.addView(wheels);

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(activity.getResources().getColor(R.color.C1));
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(this);
        root.addView(confirm);
        confirmView = confirm;
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private NumberPicker addWheel(Activity activity, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // wheel can't be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // A width of 0 with weight 1 gives the three wheels equal shares of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-12 months in the range
        // arrays.
        int[] date = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        if (compare(date, rangeStart) < 0) {
            date = rangeStart;
        } else if (compare(date, rangeEnd) > 0) {
            date = rangeEnd;
        }
        yearPicker.setMinValue(rangeStart[0]);
        yearPicker.setMaxValue(rangeEnd[0]);
        yearPicker.setValue(date[0]);
        // The year wheel's value must already be set, because updateMonths reads it, and
        // updateDays in turn reads the month that updateMonths leaves.
        updateMonths(date[1]);
        updateDays(date[2]);
        super.show();
    }

    private static int compare(int[] a, int[] b) {
        // Packs each date into a yyyymmdd number so that one subtraction orders them. For example,
        // 2018-03-07 against 2018-12-31 gives 20180307 - 20181231 = -924, so the first date is
        // earlier; only the sign is used.
        return (a[0] * 10000 + a[1] * 100 + a[2]) - (b[0] * 10000 + b[1] * 100 + b[2]);
    }

    /**
     * Months allowed for the chosen year; value is kept when it is still in range.
     */
    private void updateMonths(int value) {
        int year = yearPicker.getValue();
        // Only the first and last years of the range narrow the months. With a range of 2015-06-10
        // to 2020-03-01, 2015 allows June to December and 2020 allows January to March.
        int min = year == rangeStart[0] ? rangeStart[1] : 1;
        int max = year == rangeEnd[0] ? rangeEnd[1] : 12;
        monthPicker.setMinValue(min);
        monthPicker.setMaxValue(max);
        // Clamps the wanted month into [min, max]: asking for month 2 in 2015 above gives 6.
        monthPicker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void updateDays(int value) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar c = Calendar.getInstance();
        // clear resets every field, so the set below gives exactly the first day of that month.
        c.clear();
        c.set(year, month - 1, 1);
        int min = (year == rangeStart[0] && month == rangeStart[1]) ? rangeStart[2] : 1;
        // The number of days in that month, e.g. 29 for February 2020 and 28 for February 2019.
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == rangeEnd[0] && month == rangeEnd[1]) {
            max = Math.min(max, rangeEnd[2]);
        }
        dayPicker.setMinValue(min);
        dayPicker.setMaxValue(max);
        // A day past the month's end is pulled back, e.g. 31 becomes 30 when the month moves to
        // April.
        dayPicker.setValue(Math.max(min, Math.min(max, value)));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == yearPicker) {
            // A year change can narrow the month range, so the months are recomputed before the
            // days.
            updateMonths(monthPicker.getValue());
            updateDays(dayPicker.getValue());
        } else if (picker == monthPicker) {
            updateDays(dayPicker.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        // Any click routed here dismisses the dialog; the listener gets the date only when the
        // confirm label was tapped and a listener is set.
        if (v == confirmView && listener != null) {
            listener.onDateSelected(String.valueOf(yearPicker.getValue()),
                    String.format(Locale.US, "%02d", monthPicker.getValue()),
                    String.format(Locale.US, "%02d", dayPicker.getValue()));
        }
        dismiss();
    }

    /**
     * 日期选择监听
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }
}
