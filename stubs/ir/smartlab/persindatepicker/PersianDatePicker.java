/*
 * Stand-in for the PersianDatePicker view of the outside "persindatepicker" library, which no
 * registry serves. Written from its callers only: a view of year, month and day pickers;
 * a(PersianDate) shows a date and b() gives the date shown (the library's obfuscated names).
 * Months show as 1-12; PersianDate keeps them zero-based.
 */
package ir.smartlab.persindatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import calendar.PersianDate;

public class PersianDatePicker extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = add(1300, 1500);
        monthPicker = add(1, 12);
        dayPicker = add(1, 31);
        a(new PersianDate());
    }

    private NumberPicker add(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the given date. */
    public void a(PersianDate date) {
        yearPicker.setValue(date.getYear());
        monthPicker.setValue(date.getMonth() + 1);
        dayPicker.setValue(date.getDay());
    }

    /** The date shown. */
    public PersianDate b() {
        PersianDate date = new PersianDate();
        date.setDate(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return date;
    }
}
