/*
 * Builds an AlertDialog around three NumberPickers placed side by side, each taking an equal share
 * of the width, with year, month and day set from the start date. One shared value-change listener
 * on the year and month pickers recomputes the day picker's maximum. It is also run once in the
 * constructor, so the start month's length applies before the dialog is shown. The OK button
 * copies the three picker values into a fresh CalendarDate, turning the 1-based month shown back
 * into Calendar's 0-based month.
 */
package datepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.common.CalendarDate;

import java.util.Calendar;

/**
 * A Persian (Jalali) date picker dialog: year, month and day pickers that start at the given date.
 * Confirm hands the listener the picked date; cancel calls onCancel. The listener dismisses.
 */
public class DatePickerDialog extends AlertDialog {

    public interface DatePickerListener {
        void onDateSet(Dialog dialog, CalendarDate date);

        void onCancel(Dialog dialog);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePickerDialog(Context context, CalendarDate date, final DatePickerListener listener) {
        super(context);
        // A null date makes the pickers start from a new CalendarDate.
        final CalendarDate start = date != null ? date : new CalendarDate();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The year range is 100 years on either side of the start year. For example, a start year
        // of 1400 gives 1300 to 1500.
        yearPicker = picker(context, layout, start.get(Calendar.YEAR) - 100, start.get(Calendar.YEAR) + 100, start.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, but the picker shows 1 to 12, so month index 0 is shown as
        // 1.
        monthPicker = picker(context, layout, 1, 12, start.get(Calendar.MONTH) + 1);
        dayPicker = picker(context, layout, 1, 31, start.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener lengthOfMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Months 1-6 have 31 days, 7-11 have 30, and Esfand 29 (30 in a leap year).
                int month = monthPicker.getValue();
                // Only month 12 depends on the year, so this is the only place isLeapYear is
                // called. When a day above the new maximum is picked, NumberPicker lowers the
                // value to the maximum: day 31, with the month moved to 7, becomes 30.
                int days = month <= 6 ? 31 : month <= 11 ? 30 : isLeapYear(yearPicker.getValue()) ? 30 : 29;
                dayPicker.setMaxValue(days);
            }
        };
        yearPicker.setOnValueChangedListener(lengthOfMonth);
        monthPicker.setOnValueChangedListener(lengthOfMonth);
        // The listener reads only the pickers and ignores its arguments, so a call with dummy
        // values is enough to set the day range for the start month.
        lengthOfMonth.onValueChange(monthPicker, 0, 0);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only year, month and day are set here. Every other field keeps the value of a
                // new CalendarDate.
                CalendarDate picked = new CalendarDate();
                picked.set(Calendar.YEAR, yearPicker.getValue());
                picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
                picked.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
                listener.onDateSet(DatePickerDialog.this, picked);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel(DatePickerDialog.this);
            }
        });
    }

    /**
     * Width 0 with weight 1 splits the row evenly among the pickers. They are added in call order,
     * so the year picker comes first, then month, then day.
     */
    private static NumberPicker picker(Context context, LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Returns true only when day 30 of month index 11 (the twelfth month) still reads back as
     * month 11, that is, when the date was not carried over into the following month.
     */
    private static boolean isLeapYear(int year) {
        CalendarDate date = new CalendarDate();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, 11);
        date.set(Calendar.DAY_OF_MONTH, 30);
        return date.get(Calendar.MONTH) == 11;
    }
}
