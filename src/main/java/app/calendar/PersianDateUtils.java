/*
 * Converts between java.util.Date values and Jalali (solar hijri) date text, using JalaliCalendar
 * for the day-level conversion and java.util.Calendar for clock fields. Formatting methods read a
 * Date in the default time zone, convert year, month and day to Jalali parts and zero-pad each
 * part with TextUtils.pad. Parsing methods cut digits out of fixed positions in a string, convert
 * the Jalali day to Gregorian and set it on a Calendar in the Asia/Tehran zone. Months passed to
 * and from JalaliCalendar are treated as zero-based, so each display or parse step shifts them by
 * one. The current-date helpers each read the clock again, so calls made across midnight can see
 * different days.
 */
package app.calendar;

import app.common.PadSide;
import app.common.TextUtils;
import com.teldetra.android.dao.model.Range;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * All members are static, and the only state is the separator constants.
 */
public class PersianDateUtils {
    public static final String TIME_SEPARATOR = ":";
    public static final String DOT_SEPARATOR = ".";
    public static final String SPACE_SEPARATOR = " ";
    public static final String SLASH_SEPARATOR = "/";
    public static final String DASH_SEPARATOR = "-";
    public static final String EMPTY = "";
    /**
     * A two-digit day, so range strings keep the dd field at the positions parseDateTime reads.
     */
    public static final String FIRST_DAY = "01";

    /**
     * formats a Date with yyyy/MM/dd HH:mm:ss format and Solar Hijri Calendar
     *
     * @param dateToConvert java.util.Date to convert
     * @return formatted Date
     */
    public static String formatDateTime(Date dateToConvert) {
        Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.setTime(dateToConvert);
        // The zero-based Calendar.MONTH is passed to gregorianToJalali unchanged, and the result's
        // month is shown plus one. For example, converted parts 1402, month index 2, day 7 at
        // 9:05:03 print as 1402/03/07 09:05:03.
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(gregorianCalendar.get(GregorianCalendar.YEAR), gregorianCalendar.get(GregorianCalendar.MONTH), gregorianCalendar.get(GregorianCalendar.DATE)));
        return jDate.getYear() + SLASH_SEPARATOR + TextUtils.pad("" + (1 + jDate.getMonth()), 2, PadSide.LEFT)
                + SLASH_SEPARATOR + TextUtils.pad("" + jDate.getDay(), 2, PadSide.LEFT) + SPACE_SEPARATOR
                + TextUtils.pad("" + gregorianCalendar.get(GregorianCalendar.HOUR_OF_DAY), 2, PadSide.LEFT)
                + TIME_SEPARATOR + TextUtils.pad("" + gregorianCalendar.get(GregorianCalendar.MINUTE), 2, PadSide.LEFT)
                + TIME_SEPARATOR + TextUtils.pad("" + gregorianCalendar.get(GregorianCalendar.SECOND), 2, PadSide.LEFT);
    }

    /**
     * converts a java.util.Date to an ItemInfo object with jalali/solar hijri calendar date parts
     *
     * @param dateToConvert java.util.Date to convert
     * @return ItemInfo Object with jalali/solar hijri calendar parts
     */
    public static ItemInfo toJalaliFields(Date dateToConvert) {
        Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.setTime(dateToConvert);
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(gregorianCalendar.get(GregorianCalendar.YEAR), gregorianCalendar.get(GregorianCalendar.MONTH), gregorianCalendar.get(GregorianCalendar.DATE)));

        // Each Jalali part goes into an ItemInfo slot as unpadded text: heading holds the year,
        // subtitle the one-based month, caption the day, iconName the hour, badge the minute and
        // url the second.
        ItemInfo jalaliTimeParts = new ItemInfo();
        jalaliTimeParts.setHeading("" + jDate.getYear());
        jalaliTimeParts.setSubtitle("" + (1 + jDate.getMonth()));
        jalaliTimeParts.setCaption("" + jDate.getDay());
        jalaliTimeParts.setIconName("" + gregorianCalendar.get(GregorianCalendar.HOUR_OF_DAY));
        jalaliTimeParts.setBadge("" + gregorianCalendar.get(GregorianCalendar.MINUTE));
        jalaliTimeParts.setUrl("" + gregorianCalendar.get(GregorianCalendar.SECOND));
        //week of year, taken from the Gregorian calendar
        jalaliTimeParts.setFooter("" + gregorianCalendar.get(GregorianCalendar.WEEK_OF_YEAR));
        return jalaliTimeParts;
    }

    /**
     * parses a Jalali date and time in yyyyMMddHHmmss format
     *
     * @param dateString Jalali date and time in yyyyMMddHHmmss format
     * @return converted Date
     */
    public static Date parseCompact(String dateString) {

        // Expects exactly fourteen digits. For example, "14020307140509" splits into date
        // "14020307" and time "140509".
        String datePart = dateString.substring(0, 8);
        String timePart = dateString.substring(8);

        // The month digits are one-based, so one is subtracted to match the zero-based month
        // JalaliCalendar works with here.
        JalaliCalendar.YearMonthDay jFrom = new JalaliCalendar.YearMonthDay(Integer.parseInt(datePart.substring(0, 4)), Integer.parseInt(datePart.substring(4, 6)) - 1, Integer.parseInt(datePart.substring(6)));
        JalaliCalendar.YearMonthDay gFrom = JalaliCalendar.jalaliToGregorian(jFrom);

        Calendar cal = Calendar.getInstance();
        // The zone is set before the fields, so the fields are read as Tehran wall-clock time
        // whatever the device's default zone is.
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        cal.set(GregorianCalendar.YEAR, gFrom.getYear());
        cal.set(GregorianCalendar.MONTH, gFrom.getMonth());
        cal.set(GregorianCalendar.DATE, gFrom.getDay());


        // The time fields sit at fixed offsets 0-2, 2-4 and 4-6 of the part after the date, so
        // shorter input throws StringIndexOutOfBoundsException.
        cal.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(timePart.substring(0, 2)));
        cal.set(GregorianCalendar.MINUTE, Integer.parseInt(timePart.substring(2, 4)));
        cal.set(GregorianCalendar.SECOND, Integer.parseInt(timePart.substring(4, 6)));

        return cal.getTime();
    }

    /**
     * creates a string representation of a <code>java.util.Date</code> object
     * sample: 2014-02-24 01:29:59.999 PST
     *
     * @param dateToFormat java.util.Date
     * @return formatted String
     */
    public static String formatGregorianTimestamp(Date dateToFormat) {

        // Stays Gregorian, with no Jalali conversion, and reads the fields in the default zone.
        // The suffix is a fixed literal and does not come from the Calendar.
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(dateToFormat);

        // Calendar.HOUR_OF_DAY is the 24-hour field, so 13:00 prints as "13".
        return shamsi.get(Calendar.YEAR)
                + DASH_SEPARATOR + TextUtils.pad("" + (Integer.parseInt("" + shamsi.get(Calendar.MONTH)) + 1), 2, PadSide.LEFT)
                + DASH_SEPARATOR + TextUtils.pad("" + shamsi.get(Calendar.DATE), 2, PadSide.LEFT)
                + SPACE_SEPARATOR + TextUtils.pad("" + shamsi.get(Calendar.HOUR_OF_DAY), 2, PadSide.LEFT)
                + TIME_SEPARATOR + TextUtils.pad("" + shamsi.get(Calendar.MINUTE), 2, PadSide.LEFT)
                + TIME_SEPARATOR + TextUtils.pad("" + shamsi.get(Calendar.SECOND), 2, PadSide.LEFT)
                + DOT_SEPARATOR + TextUtils.pad("" + shamsi.get(Calendar.MILLISECOND), 3, PadSide.LEFT)
                + " PST";
    }

    /**
     * date range for current/active/now month
     */
    public static Range<Date> currentMonthRange() {

        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(new java.util.Date());
        // Builds this month's bounds as text and parses them back, so the returned Dates mark
        // Tehran-zone midnight on day one and 23:59:59 on the last day.
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE)));
        int year = jDate.getYear();
        // The month is padded so the string has the yyyy/MM/dd HH:mm:ss layout that parseDateTime
        // slices by position.
        String monthPart = TextUtils.pad("" + (1 + jDate.getMonth()), 2, PadSide.LEFT);
        // daysInMonth expects a 1-based month
        String lastDay = TextUtils.pad("" + daysInMonth(new JalaliCalendar.YearMonthDay(jDate.getYear(),
                jDate.getMonth() + 1, jDate.getDay())), 2, PadSide.LEFT);

        String fromDate = year + SLASH_SEPARATOR + monthPart + SLASH_SEPARATOR + FIRST_DAY + SPACE_SEPARATOR + "00" + TIME_SEPARATOR + "00" + TIME_SEPARATOR + "00";
        String toDate = year + SLASH_SEPARATOR + monthPart + SLASH_SEPARATOR + lastDay + SPACE_SEPARATOR + "23" + TIME_SEPARATOR + "59" + TIME_SEPARATOR + "59";

        return new Range<>(parseDateTime(fromDate), parseDateTime(toDate));
    }

    /**
     * returns a <code>java.util.Date</code> for the start (00:00:00.000) of the given day
     *
     * @param dateToCorrect
     */
    public static Date startOfDay(java.util.Date dateToCorrect) {
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(dateToCorrect);
        // This six-argument set leaves MILLISECOND as read from dateToCorrect, so the next line is
        // needed to reach exactly 00:00:00.000.
        shamsi.set(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE), 0, 0, 0);
        shamsi.set(GregorianCalendar.MILLISECOND, 0);
        return shamsi.getTime();
    }

    /**
     * convert text/number dates in YYYYMMDD to YYYY/MM/DD format
     *
     * @param numericalDateText
     */
    public static String formatSlashDate(String numericalDateText) {
        if (TextUtils.isNotEmpty(numericalDateText)) {
            // Removes any slashes first, so both "14020307" and "1402/03/07" become "1402/03/07".
            // Only the first eight characters are used.
            String value = numericalDateText.replaceAll(SLASH_SEPARATOR, EMPTY);
            if (value.length() > 7) {
                return value.substring(0, 4) + SLASH_SEPARATOR
                        + value.substring(4, 6) + SLASH_SEPARATOR
                        + value.substring(6, 8);
            }
        }
        // Reached for input that TextUtils.isNotEmpty rejects, or for input shorter than eight
        // characters after the slashes are removed. The original text comes back untouched.
        return numericalDateText;
    }

    /**
     * parses a Jalali date and time in yyyy/MM/dd HH:mm:ss format
     *
     * @param dateString Jalali date in yyyy/MM/dd HH:mm:ss format
     * @return converted Date
     */
    public static Date parseDateTime(String dateString) {
        // Positions are fixed. For example, "1402/03/07 14:05:09" gives date "1402/03/07" and,
        // after skipping the space at index 10, time "14:05:09".
        String datePart = dateString.substring(0, 10);
        String timePart = dateString.substring(11);

        JalaliCalendar.YearMonthDay jFrom = new JalaliCalendar.YearMonthDay(Integer.parseInt(datePart.substring(0, 4)), Integer.parseInt(
                datePart.substring(5, 7)) - 1, Integer.parseInt(datePart.substring(8)));
        JalaliCalendar.YearMonthDay gFrom = JalaliCalendar.jalaliToGregorian(jFrom);

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        cal.set(GregorianCalendar.YEAR, gFrom.getYear());
        cal.set(GregorianCalendar.MONTH, gFrom.getMonth());
        cal.set(GregorianCalendar.DATE, gFrom.getDay());

        cal.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(timePart.substring(0, 2)));
        cal.set(GregorianCalendar.MINUTE, Integer.parseInt(timePart.substring(3, 5)));
        cal.set(GregorianCalendar.SECOND, Integer.parseInt(timePart.substring(6, 8)));
        // Milliseconds are zeroed so that equal strings always parse to equal Dates.
        cal.set(GregorianCalendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * returns a single date/time object presenting the start of current day
     * so for 2015-03-10 22:39:50.102 it returns 2015-03-10 00:00:00.000
     */
    public static Date startOfToday() {
        // Uses the default zone and the Gregorian day, unlike parseDateTime, which uses Tehran.
        GregorianCalendar gCal = new GregorianCalendar();
        gCal.setTime(new Date());
        gCal.set(GregorianCalendar.HOUR_OF_DAY, 0);
        gCal.set(GregorianCalendar.MINUTE, 0);
        gCal.set(GregorianCalendar.SECOND, 0);
        gCal.set(GregorianCalendar.MILLISECOND, 0);
        return gCal.getTime();
    }

    /**
     * return current Jalali/solar hijri month, 1 based: Farvardin=1 and Esfand=12
     */
    public static int currentMonth() {
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(new Date());
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE)));

        // Shifts JalaliCalendar's zero-based month to the one-based form that rangeForMonth and
        // monthRange compare against.
        return (jDate.getMonth() + 1);
    }

    /**
     * returns the number of days in the current month according to
     * Jalali calendar
     */
    public static int daysInCurrentMonth() {
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(new Date());
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE)));
        // daysInMonth expects a 1-based month
        return daysInMonth(new JalaliCalendar.YearMonthDay(jDate.getYear(), jDate.getMonth() + 1, jDate.getDay()));
    }

    /**
     * create a java.util.Date object for the end of specified day
     * 2015-03-11 13:02:19 to: parameter will change it to 2015-03-11 23:59:59.999
     *
     * @param dateToCorrect
     */
    public static Date endOfDay(java.util.Date dateToCorrect) {
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(dateToCorrect);
        shamsi.set(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE), 23, 59, 59);
        // The six-argument set leaves milliseconds untouched, so 999 is set here to cover the
        // whole final second of the day.
        shamsi.set(shamsi.MILLISECOND, 999);
        return shamsi.getTime();
    }


    /**
     * Takes a one-based month. Months up to 6 give 31 days, months 7 to 11 give 30, and month 12
     * gives 29, or 30 in a Jalali leap year. For example, month 12 of a non-leap year returns 29.
     * A null argument returns 30.
     */
    private static int daysInMonth(JalaliCalendar.YearMonthDay jDate) {
        int lastDay = 30;
        if (jDate != null) {
            if (jDate.getMonth() <= 6) {
                lastDay = 31;
            } else if (jDate.getMonth() >= 12) {
                //test for leap year
                if (!JalaliCalendar.isLeapYear(jDate.getYear())) {
                    lastDay = 29;
                }
            }
        }
        return lastDay;
    }

    /**
     * @param month accepts values from 1 to 12 and produces start/end date
     *              range for the month
     */
    public static Range<String> monthRange(int month) {
        // The year is read from the clock separately from the current-month check inside
        // rangeForMonth.
        return rangeForMonth(currentYear(), month);
    }

    /**
     * @param year
     * @param month
     */
    public static Range<String> rangeForMonth(int year, int month) {
        // Returns strings, not Dates, in the yyyy/MM/dd HH:mm:ss layout that parseDateTime
        // accepts. For example, year 1402 and month 3 give the prefix "1402/03/".
        String startCap = year + SLASH_SEPARATOR + TextUtils.pad(String.valueOf(month), 2, PadSide.LEFT) + SLASH_SEPARATOR;
        String from = startCap + FIRST_DAY + SPACE_SEPARATOR + "00:00:00";
        String to;
        // Only the month number is compared with today. On a match, the range ends today at
        // 23:59:59 instead of at the month's last day. For example, on the 10th it ends at
        // "1402/03/10 23:59:59".
        if (currentMonth() == month) {
            to = startCap + TextUtils.pad(String.valueOf(currentDay()), 2, PadSide.LEFT)
                    + SPACE_SEPARATOR + "23:59:59";
        } else {
            // No padding is needed because daysInMonth returns 29, 30 or 31, which are always two
            // digits.
            to = startCap + daysInMonth(new JalaliCalendar.YearMonthDay(year, month, 1)) + SPACE_SEPARATOR + "23:59:59";
        }
        return
                new Range<>(from, to);
    }


    public static int currentDay() {

        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(new Date());
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE)));
        // Returns the Jalali day of month for today in the default zone, from 1 to 31.
        return jDate.getDay();
    }


    public static int currentYear() {
        Calendar shamsi = Calendar.getInstance();
        shamsi.setTime(new Date());
        JalaliCalendar.YearMonthDay jDate = JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(shamsi.get(Calendar.YEAR),
                shamsi.get(Calendar.MONTH), shamsi.get(Calendar.DATE)));
        // Used by monthRange as the year for the range strings.
        return (jDate.getYear());
    }


    public static String toCompactDate(String dateString) {
        // Assumes a four-digit year with a slash at index 4. Month and day may be one or two
        // digits. For example, "1402/3/7" gives month "3" and day "7" and returns "14020307".
        String year = dateString.substring(0, 4);
        String month = dateString.substring(5, dateString.lastIndexOf(SLASH_SEPARATOR));
        String day = dateString.substring(dateString.lastIndexOf(SLASH_SEPARATOR) + 1, dateString.length());

        return year + TextUtils.pad(month, 2, PadSide.LEFT) + TextUtils.pad(day, 2, PadSide.LEFT);
    }

    public static void main(String[] args) {
        System.out.println(currentDay());
        System.out.println(daysInCurrentMonth());
        // The double makes the next division fractional instead of integer.
        double day = currentDay();
        double result = day / daysInCurrentMonth();
        System.out.println(result);
        // Prints the share of the month still left, scaled by 100000. For example, day 10 of 31
        // gives 0.3226, so (32258 - 100000) * -1 rounds to 67742.
        System.out.println(Math.round((result * 100000.0 - 100000.0) * -1.0));

    }


}
