/*
 * Holds a Jalali date on top of CalendarDate and formats it two ways: as a zero-padded numeric
 * date, or as day, month name and year. Both formats read the same YEAR, MONTH and DAY_OF_MONTH
 * fields.
 */
package calendar;

import com.teldetra.mobile.common.CalendarDate;

/**
 * A day in the Jalali calendar, as the date pickers and date rows use it: year, zero-based month and
 * day (also read through get(YEAR/MONTH/DAY_OF_MONTH)), and its text forms.
 */
public class PersianDate extends CalendarDate {

    /**
     * Holds twelve month names in calendar order, indexed directly by the zero-based MONTH field.
     */
    private static final String[] MONTH_NAMES = {"\u0641\u0631\u0648\u0631\u062f\u06cc\u0646",
            "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631",
            "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631",
            "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646",
            "\u0627\u0633\u0641\u0646\u062f"};

    public PersianDate() {
        super();
    }

    public PersianDate(long timeInMillis) {
        super();
        // The instant is applied after super(), so it overrides the base constructor's initial
        // state.
        setTimeInMillis(timeInMillis);
    }

    /**
     * month is zero-based, matching MONTH_NAMES and the +1 in getFormattedDate.
     */
    public void setDate(int year, int month, int day) {
        set(year, month, day);
    }

    /**
     * yyyy/MM/dd, e.g. 1402/01/05.
     */
    public String getFormattedDate() {
        // Locale.US keeps the digits ASCII whatever the device locale. For example, year 1402,
        // MONTH 11 and day 29 give 1402/12/29.
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    public String getDateString() {
        return getFormattedDate();
    }

    /**
     * Day, month name and year, e.g. "5 Farvardin 1402" in Persian.
     */
    public String getLongDate() {
        // MONTH must be 0 to 11, or the array lookup throws. The numbers are plain int
        // concatenation with no padding, so day 5 prints as 5, not 05.
        return get(DAY_OF_MONTH) + " " + MONTH_NAMES[get(MONTH)] + " " + get(YEAR);
    }
}
