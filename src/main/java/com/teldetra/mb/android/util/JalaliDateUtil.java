/*
 * Converts between java.util.Date values and Jalali dates and text. CalendarDate.fromGregorian and
 * toGregorian do the calendar math, while hour, minute and second come straight from the
 * default-zone Calendar. Months go into and out of those conversions 0-based and are shown 1-based
 * in strings and in the ui DateParts. Text dates have the shape yyyy/MM/dd, one separator
 * character, then HH:mm:ss. formatDateTime writes that shape and parseDateTime reads it, so the
 * range builders create such strings and parse them back. Display helpers turn dates into
 * day-and-month-name or elapsed-time phrases from properties supplied by PropertiesCache.
 */
package com.teldetra.mb.android.util;

import android.content.Context;

import app.common.PadSide;
import app.common.TextUtils;

import com.teldetra.mb.android.dao.model.GenericPair;
import com.teldetra.mb.android.ui.util.DateParts;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.common.CalendarDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class JalaliDateUtil {

    /**
     * The only instance state in the class; getToken returns it unchanged.
     */
    private String token = "8MSZd/";

    /**
     * Constant for milliseconds in day
     */
    public static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    private static final String CENTURY_PREFIX = "20";
    public static final String DEFAULT_MONTH_DAY = "01";
    public static final String TIME_SEPARATOR = ":";
    public static final String SPACE = " ";
    public static final String DATE_SEPARATOR = "/";
    public static final String EMPTY = "";
    /**
     * Day value used when only the month matters, as in getMonthRange's call to getDaysInMonth.
     */
    public static final int DAY_FIELD_VALUE = 1;

    /**
     * Expects a 1-based Jalali month, which is how the callers here build the parts. Months 1 to 6
     * get 31 days, and month 12 outside a Jalali leap year gets 29. Everything else gets 30,
     * including month 12 in a leap year and a null argument; for example, month 8 gives 30.
     */
    private static int getDaysInMonth(CalendarDate.DateParts cal) {

        if (cal != null) {
            if (cal.getMonth() <= 6) {
                return 31;
            }
            if (cal.getMonth() >= 12 && !CalendarDate.isJalaliLeapYear(cal.getYear())) {
                return 29;
            }
        }
        return 30;
    }

    /**
     * Calendar.MONTH is 0-based, and so is the converted month, hence the + 1. For example, year
     * 1393 with month index 1 and day 5 yields 1393/02/05.
     */
    public static String format(Date date) {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(date);
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));
        int month = jcal.getMonth() + 1;

        return "" + jcal.getYear() + "/" + TextUtils.padWithZeros("" + month, 2, PadSide.LEFT) + "/" + TextUtils.padWithZeros("" + jcal.getDay(), 2, PadSide.LEFT);
    }

    /*
     * Formats a date into 1392/01/02 12:13:23 format
     */
    public static String formatDateTime(Date date) {
        // The time of day comes from the Gregorian calendar, since it is the same in both
        // calendars. parseDateTime skips the space at index 10, so the output can be parsed back.
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(date);
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));
        return "" + jcal.getYear() + "/" + TextUtils.padWithZeros("" + (jcal.getMonth() + 1), 2, PadSide.LEFT) + "/" + TextUtils.padWithZeros("" + jcal.getDay(), 2, PadSide.LEFT) + " "
                + TextUtils.padWithZeros("" + gregCal.get(Calendar.HOUR_OF_DAY), 2, PadSide.LEFT) + ":" + TextUtils.padWithZeros("" + gregCal.get(Calendar.MINUTE), 2, PadSide.LEFT) + ":"
                + TextUtils.padWithZeros("" + gregCal.get(Calendar.SECOND), 2, PadSide.LEFT);
    }

    /**
     * Fills unpadded strings, for example month "2" rather than "02", with a 1-based month. The
     * week of year is the Gregorian WEEK_OF_YEAR for the default locale, not a Jalali week.
     */
    public static DateParts toJalaliFields(Date date) {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(date);
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH), gregCal.get(Calendar.DAY_OF_MONTH)));
        DateParts dateParts = new DateParts();
        dateParts.setYear("" + jcal.getYear());
        dateParts.setMonth("" + (jcal.getMonth() + 1));
        dateParts.setDay("" + jcal.getDay());
        dateParts.setHour("" + gregCal.get(Calendar.HOUR_OF_DAY));
        dateParts.setMinute("" + gregCal.get(Calendar.MINUTE));
        dateParts.setSecond("" + gregCal.get(Calendar.SECOND));
        dateParts.setWeekOfYear("" + gregCal.get(Calendar.WEEK_OF_YEAR));
        return dateParts;
    }

    /**
     * Returns the current Jalali year, the year field of the converted date.
     * getMonthRangeInCurrentYear and formatPersianDate use it as the year.
     */
    public static int getCurrentDay() {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(new Date());
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));

        return jcal.getYear();
    }

    /**
     * Expects a four-digit year at indexes 0 to 3, the month between the first and last slash, and
     * the day after the last slash. Both month and day are padded to two digits; for example,
     * 1393/5/7 gives 13930507.
     */
    public static String toCompactDate(String slashDate) {
        String year = slashDate.substring(0, 4);
        String month = slashDate.substring(5, slashDate.lastIndexOf(DATE_SEPARATOR));
        String day = slashDate.substring((slashDate.lastIndexOf(DATE_SEPARATOR) + 1), slashDate.length());
        return year + TextUtils.padWithZeros(month, 2, PadSide.LEFT) + TextUtils.padWithZeros(day, 2, PadSide.LEFT);
    }

    /**
     * Characters 4 and 5 are the month and everything from index 6 is the day, with no padding
     * added; for example, 13930507 gives 1393/05/07.
     */
    public static String toSlashDate(String compactDate) {
        String year = compactDate.substring(0, 4);
        String month = compactDate.substring(4, 6);
        String day = compactDate.substring(6, compactDate.length());
        return year + DATE_SEPARATOR + month + DATE_SEPARATOR + day;
    }

    public String getToken() {
        return token;
    }

    /**
     * The six-argument set leaves milliseconds as they were, so they are cleared separately to
     * land exactly on midnight in the default zone.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Same approach as startOfDay, but pinned to 23:59:59.999.
     */
    public static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Calculates month start date based on the given date
     *
     * @param date current date
     * @return month start date
     */
    public static DateRange getMonthStart(Date date) {
        // Uses the Jalali month holding the date. The colon at index 10 is skipped by
        // parseDateTime like any separator. The DateRange keeps both the parsed Date and this
        // text.
        DateParts parts = toJalaliFields(date);
        parts.setDay("1");
        String month = TextUtils.padWithZeros(parts.getMonth(), 2, PadSide.LEFT);
        String day = TextUtils.padWithZeros(parts.getDay(), 2, PadSide.LEFT);
        String text = parts.getYear() + "/" + month + "/" + day + ":00:00:00";
        return new DateRange(parseDateTime(text), text);
    }

    /**
     * Calculate month end date based on given date
     *
     * @param date starting date
     * @return month end date
     */
    public static DateRange getMonthEnd(Date date) {
        DateParts parts = toJalaliFields(date);
        // Last Jalali day: month 12 outside a leap year gives 29, months up to 6 give 31, and
        // months 7 to 11, or 12 in a leap year, give 30.
        int month = Integer.parseInt(parts.getMonth());
        if (month == 12 && !CalendarDate.isJalaliLeapYear(Integer.parseInt(parts.getYear()))) {
            parts.setDay("29");
        } else if (month <= 6) {
            parts.setDay("31");
        } else {
            parts.setDay("30");
        }

        // Pads by hand, so 7 becomes 07 while 11 stays 11.
        String string = month > 9 ? month + "" : "0" + month;

        // parseDateTime reads only up to the seconds and zeroes milliseconds, so the Date is
        // 23:59:59.000 while ":999" stays in the text.
        String text = parts.getYear() + "/" + string + "/" + parts.getDay() + ":23:59:59:999";
        return new DateRange(parseDateTime(text), text);
    }

    /**
     * Parses date of the supplied string.
     * Valid string format is: 1392/01/02:12:34:23
     *
     * @param text supplied date and time string
     * @return the result date
     */
    public static Date parseDateTime(String text) {
        // Needs at least 19 characters: yyyy/MM/dd in the first ten, any separator at index 10,
        // then HH:mm:ss. For 1393/05/23:11:19:32, the date part is 1393/05/23, the month becomes
        // index 4 and the time is 11:19:32. Non-digit fields throw NumberFormatException.
        String date = text.substring(0, 10);
        String time = text.substring(11);

        CalendarDate.DateParts jalali = new CalendarDate.DateParts(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8)));

        CalendarDate.DateParts gregCal = CalendarDate.toGregorian(jalali);

        // Starts from the current moment in the default zone, but every field down to milliseconds
        // is overwritten below.
        Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.set(Calendar.YEAR, gregCal.getYear());
        gregorianCalendar.set(Calendar.MONTH, gregCal.getMonth());
        gregorianCalendar.set(Calendar.DAY_OF_MONTH, gregCal.getDay());

        gregorianCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        gregorianCalendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        gregorianCalendar.set(Calendar.SECOND, Integer.parseInt(time.substring(6, 8)));
        gregorianCalendar.set(Calendar.MILLISECOND, 0);

        return gregorianCalendar.getTime();
    }

    /**
     * Calculates month and date intervals of the supplied date
     *
     * @param date starting date
     * @return date range object with start and end objects filled
     */
    public static GenericPair<Date> getDayAndMonthRange(Date date) {
        // Start and end of the Jalali month holding the date, at 00:00:00.000 and 23:59:59.000.
        GenericPair<Date> genericPair = new GenericPair<Date>();
        genericPair.setFirst(getMonthStart(date).getDate());
        genericPair.setSecond(getMonthEnd(date).getDate());
        return genericPair;
    }

    /**
     * Checks whether two given dates are in the same year
     *
     * @param firstDate  starting date
     * @param secondDate ending date
     * @return true if two dates are in the same year and false otherwise
     */
    public static boolean hasSameYear(Date firstDate, Date secondDate) {
        // Compares Gregorian years, whereas isSameYear compares Jalali years, so the two can
        // disagree for the same pair.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(firstDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(secondDate);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static GenericPair<Date> getCurrentMonthRange() {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(new Date());
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));
        int year = jcal.getYear();
        String month = TextUtils.padWithZeros("" + (jcal.getMonth() + 1), 2, PadSide.LEFT);
        // For example, month 7 gives 30, so the range ends on day 30 at 23:59:59.
        String day = TextUtils.padWithZeros("" + getDaysInMonth(new CalendarDate.DateParts(year, jcal.getMonth() + 1, jcal.getDay())), 2, PadSide.LEFT);
        // Start is the first day at 00:00:00 and end the last day at 23:59:59, as in
        // getDayAndMonthRange. The space separator at index 10 is accepted by parseDateTime.
        String start = year + "/" + month + "/" + "01" + " 00:00:00";
        String end = year + "/" + month + "/" + day + " 23:59:59";


        return new GenericPair<Date>(parseDateTime(start), parseDateTime(end));
    }

    /**
     * Returns 31, 30 or 29 for today's Jalali month; for example, 29 in month 12 of a non-leap
     * year.
     */
    public static int getDaysInCurrentMonth() {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(new Date());
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));

        return getDaysInMonth(new CalendarDate.DateParts(jcal.getYear(), jcal.getMonth() + 1, jcal.getDay()));
    }

    /**
     * Current Jalali month, 1-based.
     */
    public static int getCurrentMonth() {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(new Date());
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));
        return jcal.getMonth() + 1;
    }

    public static int getCurrentDayOfMonth() {
        Calendar gregCal = Calendar.getInstance();
        gregCal.setTime(new Date());
        CalendarDate.DateParts jcal = CalendarDate.fromGregorian(new CalendarDate.DateParts(gregCal.get(Calendar.YEAR), gregCal.get(Calendar.MONTH),
                gregCal.get(Calendar.DAY_OF_MONTH)));
        return jcal.getDay();
    }


    /**
     * The argument is passed on as fromMonth, today's Jalali month as toMonth, and the current
     * Jalali year from getCurrentDay as curYear.
     */
    public static GenericPair<String> getYearRangeToToday(int startYear) {
        int endYear = getCurrentMonth();
        int curDayOfMonth = getCurrentDay();
        return getYearRange(startYear, endYear, curDayOfMonth);

    }

    /*
     * Calculates a range from the first day of a start month up to today
     * in the given end month and returns it as a pair of date strings.
     */
    public static GenericPair<String> getYearRange(int fromMonth, int toMonth, int curYear) {

        String startDate = "";
        // The start month written is this count, with 12 added when toMonth is below fromMonth,
        // and the year lowered by one. For example, fromMonth 3 and toMonth 5 give 3 and so
        // curYear/03/01. fromMonth 10 and toMonth 2 give -7, plus 12 makes 5, and so (curYear -
        // 1)/05/01.
        int numberOfMonthInStartToEnd = toMonth - fromMonth + 1;
        if (toMonth < fromMonth) {
            startDate = (curYear - 1) + "/" + TextUtils.padWithZeros(String.valueOf(numberOfMonthInStartToEnd + 12), 2, PadSide.LEFT) + "/" + "01" + " " + "00:00:00";
        } else {
            startDate = curYear + "/" + TextUtils.padWithZeros(String.valueOf(numberOfMonthInStartToEnd), 2, PadSide.LEFT) + "/" + "01" + " " + "00:00:00";
        }

        // The end always takes today's Jalali day of month, whatever toMonth is, at 23:59:59.
        return new GenericPair<String>(startDate, (curYear) + "/" + TextUtils.padWithZeros(String.valueOf(toMonth), 2, PadSide.LEFT) + "/" + TextUtils.padWithZeros(String.valueOf(getCurrentDayOfMonth()), 2, PadSide.LEFT) + " " + "23:59:59");
    }

    public static GenericPair<String> getMonthRangeInCurrentYear(int month) {
        // getCurrentDay supplies the current Jalali year.
        int year = getCurrentDay();
        return getMonthRange(year, month);

    }

    public static GenericPair<String> getMonthRange(int year, int month) {
        String startDatePart = year + "/" + TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT) + "/";
        String startDate = startDatePart + "01 00:00:00";
        String endDate;
        // Only the month is compared with today, not the year. A match ends the range at today's
        // day; otherwise it runs to the month's last day, for example 1393/07/30 23:59:59 for
        // month 7 of 1393. The last day is always 29 to 31, so it needs no padding.
        if (getCurrentMonth() == month) {
            endDate = startDatePart + TextUtils.padWithZeros(String.valueOf(getCurrentDayOfMonth()), 2, PadSide.LEFT) + " " + "23:59:59";
        } else {
            endDate = startDatePart + getDaysInMonth(new CalendarDate.DateParts(year, month, DAY_FIELD_VALUE)) + " " + "23:59:59";
        }
        return new GenericPair<String>(startDate, endDate);
    }


    /**
     * Compares the instants to the millisecond. The result is negative, zero or positive as date1
     * is before, equal to or after date2.
     */
    public static int compareDates(Date date1, Date date2) {
        Calendar calendar1 = new GregorianCalendar();
        Calendar calendar2 = new GregorianCalendar();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return calendar1.compareTo(calendar2);
    }

    public static String formatRelativeTime(Date date, Context context) {
        Properties phrases = PropertiesCache.getFourthProperties(context);
        Date currentDate = new Date();

        // A date in the current Jalali year shows as day and month name; any other year shows as
        // yyyy/MM/dd.
        if (isSameYear(currentDate, date)) {
            return formatDateWithMonthName(date, phrases);
        }
        return toDateText(date);
    }


    /**
     * Both strings must have the parseDateTime shape. Parsing zeroes milliseconds, so the
     * comparison is to the second.
     */
    public static int compareDateStrings(String firstDate, String secondDate) {
        Calendar calendar1 = new GregorianCalendar();
        Calendar calendar2 = new GregorianCalendar();

        calendar1.setTime(parseDateTime(firstDate));
        calendar2.setTime(parseDateTime(secondDate));

        return calendar1.compareTo(calendar2);

    }

    /**
     * Takes the Jalali year from the first four characters of formatDateTime, so it assumes
     * four-digit years.
     */
    public static boolean isSameYear(Date firstDate, Date secondDate) {
        String firstDateStr = formatDateTime(firstDate);
        String secondDateStr = formatDateTime(secondDate);
        int firstYear = Integer.parseInt(firstDateStr.substring(0, 4));
        int secondYear = Integer.parseInt(secondDateStr.substring(0, 4));
        return (firstYear == secondYear);
    }

    /**
     * Console demonstration: parses a sample Jalali string and prints it back, prints the current
     * month range and three comparisons, and discards the result of getDayAndMonthRange.
     */
    public static void main(String[] args) {
        String firstDate = "1393/05/23:11:19:32";

        System.out.println(firstDate);
        Date d = parseDateTime(firstDate);
        Date s = new Date();

        System.out.println(d);
        System.out.println(formatDateTime(d));

        GenericPair<java.util.Date> monthEndAndStart = JalaliDateUtil
                .getCurrentMonthRange();

        System.out.println(monthEndAndStart.getFirst().toString() + "to "
                + monthEndAndStart.getSecond().toString());

        String firstSample = "1393/05/23:11:19:32";
        String secondSample = formatDateTime(s);
        String thirdSample = formatDateTime(s);

        System.out.println("firstDate is: " + firstSample);
        System.out.println("secondDate is: " + secondSample);
        System.out.println("thirdDate is: " + thirdSample);

        System.out.println("firstDate is smaller and return -1: " + compareDateStrings(firstSample, secondSample));

        System.out.println("firstDate is: " + secondSample);
        System.out.println("secondDate is: " + firstSample);
        System.out.println("firstDate is bigger and return 1: " + compareDateStrings(secondSample, firstSample));

        System.out.println("thirdDate and secondDate are equal and return 0: " + compareDateStrings(firstSample, firstSample));

        getDayAndMonthRange(new Date());


    }

    public static String formatStringRelative(String dateAsString, Context context) {
        // The string must have the parseDateTime shape.
        return formatPersianDate(JalaliDateUtil.parseDateTime(dateAsString), context);

    }

    public static String formatPersianDate(Date date, Context context) {
        Properties phrases = PropertiesCache.getFourthProperties(context);

        DateParts parts = JalaliDateUtil.toJalaliFields(date);
        String fiscalYearSuffix = EMPTY;
        // A Jalali year before the current one adds the year from its third digit, for example "
        // 92" for 1392. Otherwise, the same month and day as today gives H:mm with only the minute
        // padded, for example 9:05. Any other date gives the day and month name.
        if (Integer.parseInt(parts.getYear()) < JalaliDateUtil.getCurrentDay()) {
            // use last 2 numbers of year
            fiscalYearSuffix = SPACE + StringUtils.substring(parts.getYear(), 2);
        } else if (Integer.parseInt(parts.getMonth()) == JalaliDateUtil.getCurrentMonth()
                && Integer.parseInt(parts.getDay()) == JalaliDateUtil.getCurrentDayOfMonth()) {
            // today, use only the time
            return (parts.getHour() + JalaliDateUtil.TIME_SEPARATOR
                    + TextUtils.padWithZeros(parts.getMinute(), 2, PadSide.LEFT));
        }
        return (parts.getDay() + JalaliDateUtil.SPACE + JalaliDateUtil.getMonthName(
                Integer.parseInt(parts.getMonth()), phrases) + fiscalYearSuffix);
    }

    public static String formatDateWithMonthName(Date date, Properties phrases) {
        DateParts parts = JalaliDateUtil.toJalaliFields(date);
        // The day is unpadded, for example 5, followed by a space and the name looked up for the
        // month.
        return (parts.getDay() + " " + JalaliDateUtil
                .getMonthName(Integer.parseInt(parts.getMonth()), phrases));
    }

    private static String getMonthName(int month, Properties phrases) {
        // Index 0 is an empty placeholder so months 1 to 12 index directly. A month outside 0 to
        // 12 throws ArrayIndexOutOfBoundsException, and a key missing from phrases yields null.
        String[] names = new String[]{"", phrases.getProperty("farvardin"), phrases.getProperty("ordibehesht"),
                phrases.getProperty("khordad"), phrases.getProperty("tir"), phrases.getProperty("mordad"), phrases.getProperty("shahrivar"),
                phrases.getProperty("mehr"), phrases.getProperty("aban"), phrases.getProperty("azar"), phrases.getProperty("dey"),
                phrases.getProperty("bahman"), phrases.getProperty("esfand")};
        return names[month];
    }

    public static String formatElapsedTime(String dateAsString, boolean forceToShowDateNotTime, Context context) {
        // Parses with parseDateTime, so the string must have that shape, then delegates.
        return formatElapsedTime(parseDateTime(dateAsString), forceToShowDateNotTime, context);
    }


    public static String formatElapsedTime(Date date, boolean forceToShowDateNotTime, Context context) {
        Properties phrases = PropertiesCache.getFourthProperties(context);
        Date now = new Date();
        // Elapsed whole seconds; a future date throws. Below 3600 the result is in minutes, below
        // 86400 in hours, and below 604800 in days, each by integer division. For example, 5400
        // seconds gives 1 hour, and 59 seconds gives 0 minutes, which shows the less-than-a-minute
        // phrase. The force flag instead shows H:m under a day and day plus month name under a
        // week.
        long deltaSeconds = (now.getTime() - date.getTime()) / 1000;
        if (deltaSeconds < 0) {
            throw new IllegalArgumentException("passed date is after current date");
        }
        if (deltaSeconds < 3600) {
            // less than an hour
            int minutes = (int) deltaSeconds / 60;
            return (forceToShowDateNotTime ? formatHourMinute(date)
                    : (minutes > 0 ? (minutes + SPACE + phrases.getProperty("minutesAgo"))
                    : phrases.getProperty("lessThanAMinuteAgo")));
        } else if (deltaSeconds < 86400) {
            // less than a day
            return (forceToShowDateNotTime ? formatHourMinute(date)
                    : ((deltaSeconds / 3600) + SPACE + phrases.getProperty("hoursAgo")));
        } else if (deltaSeconds < 604800) {
            // less than a week
            return (forceToShowDateNotTime ? formatDateWithMonthName(date, phrases)
                    : ((deltaSeconds / 86400) + SPACE + phrases.getProperty("daysAgo")));
        }

        // A week or older: the same Jalali year shows day and month name, otherwise yyyy/MM/dd.
        boolean isSameYear = JalaliDateUtil.isSameYear(now, date);
        return (isSameYear ? formatDateWithMonthName(date, phrases) : toDateText(date));
    }

    private static String formatHourMinute(Date date) {
        DateParts parts = JalaliDateUtil.toJalaliFields(date);
        // Neither part is padded, so 9:05 comes out as 9:5.
        return (parts.getHour() + JalaliDateUtil.TIME_SEPARATOR + parts.getMinute());
    }


    private static String toDateText(Date date) {
        return format(date);
    }

    /**
     * Holds a parsed Date with the text it came from. The constructor is package-private, so
     * instances come from getMonthStart and getMonthEnd or from other code in this package.
     */
    public static class DateRange {

        private Date date;
        private String text;

        DateRange(Date date, String text) {
            super();
            this.date = date;
            this.text = text;
        }

        public Date getDate() {
            return date;
        }

        public String getText() {
            return text;
        }
    }


    public static String getNextDay(String date) {
        Date dDate = parseDateTime(date);
        // Adds a fixed 1000 * 60 * 60 * 24 = 86,400,000 ms. The formatDateTime result keeps the
        // space separator that parseDateTime accepts, so calls can be chained.
        dDate.setTime(dDate.getTime() + MILLIS_PER_DAY);
        return formatDateTime(dDate);
    }


}
