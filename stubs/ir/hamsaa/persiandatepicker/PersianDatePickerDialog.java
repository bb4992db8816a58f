/*
 * Stand-in for the Persian date picker library's dialog (not served by a registry): a small working
 * replacement, members as its callers use them. Picks a Solar Hijri year/month/day with three NumberPickers in
 * an AlertDialog and hands the date to its Listener.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    /** As a maximum year: the current year. */
    public static final int THIS_YEAR = -1;

    /** Receives the picked Solar Hijri date, or that the dialog was closed without one. */
    public interface Listener {
        void onDateSelected(PersianCalendar persianCalendar);

        void onDismissed();
    }

    private final Context context;
    private String positiveText = "OK", negativeText = "Cancel", todayText = "Today";
    private boolean todayVisible;
    private int minYear = 1300, maxYear = THIS_YEAR, actionColor;
    private Typeface typeface;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveText(String text) { positiveText = text; return this; }

    public PersianDatePickerDialog setNegativeText(String text) { negativeText = text; return this; }

    public PersianDatePickerDialog setTodayText(String text) { todayText = text; return this; }

    public PersianDatePickerDialog setTodayVisible(boolean visible) { todayVisible = visible; return this; }

    public PersianDatePickerDialog setMinYear(int year) { minYear = year; return this; }

    public PersianDatePickerDialog setMaxYear(int year) { maxYear = year; return this; }

    /**
     * The action colour and typeface are kept but never applied to the dialog, unlike the library.
     */
    public PersianDatePickerDialog setActionColor(int color) { actionColor = color; return this; }

    public PersianDatePickerDialog setTypeface(Typeface face) { typeface = face; return this; }

    /** Layout choices of the library; this dialog has one layout. */
    public PersianDatePickerDialog setTitleType(int type) { return this; }

    public PersianDatePickerDialog setShowInBottomSheet(boolean bottomSheet) { return this; }

    public PersianDatePickerDialog setListener(Listener l) { listener = l; return this; }

    public void show() {
        Calendar today = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        int thisYear = today.get(Calendar.YEAR);
        NumberPicker year = picker(minYear, maxYear == THIS_YEAR ? thisYear : maxYear, thisYear);
        NumberPicker month = picker(1, 12, today.get(Calendar.MONTH) + 1);
        // Days run to 31 in every month, so a date such as 31 Mehr can be picked; the library
        // limits the days to the month's length.
        NumberPicker day = picker(1, 31, today.get(Calendar.DAY_OF_MONTH));
        LinearLayout row = new LinearLayout(context);
        row.addView(day);
        row.addView(month);
        row.addView(year);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(row)
                .setPositiveButton(positiveText, (d, w) -> {
                    if (listener != null) listener.onDateSelected(new PersianCalendar(year.getValue(), month.getValue(), day.getValue()));
                })
                .setNegativeButton(negativeText, (d, w) -> {
                    if (listener != null) listener.onDismissed();
                });
        if (todayVisible) builder.setNeutralButton(todayText, (d, w) -> {
            if (listener != null) listener.onDateSelected(new PersianCalendar(thisYear, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        });
        builder.show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(Math.max(min, max));
        p.setValue(Math.min(Math.max(value, min), Math.max(min, max)));
        return p;
    }
}
