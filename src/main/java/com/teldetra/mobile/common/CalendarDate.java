package com.teldetra.mobile.common;

import com.ibm.icu.util.PersianCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A Jalali (Persian solar) calendar. YEAR, MONTH (zero-based) and DAY_OF_MONTH are read, set, added
 * and rolled in the Jalali calendar; every other field and the time are those of the underlying
 * GregorianCalendar. getYear, getMonth and getDay give the Jalali parts as last set or computed.
 * The arithmetic is ICU4J's PersianCalendar.
 */
public class CalendarDate extends GregorianCalendar {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private int year;
    private int month;
    private int day;

    public CalendarDate() {
        super();
    }

    public CalendarDate(int year, int month, int day) {
        super();
        set(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int get(int field) {
        final int value = super.get(field);
        switch (field) {
            case YEAR:
                return year;
            case MONTH:
                return month;
            case DAY_OF_MONTH:
                return day;
            default:
                return value;
        }
    }

    @Override
    public void set(int field, int value) {
        switch (field) {
            case YEAR:
                year = value;
                break;
            case MONTH:
                month = value;
                break;
            case DAY_OF_MONTH:
                day = value;
                break;
            default:
                super.set(field, value);
                return;
        }
        final DateParts gregorian = toGregorian(new DateParts(year, month, day));
        super.set(YEAR, gregorian.getYear());
        super.set(MONTH, gregorian.getMonth());
        super.set(DAY_OF_MONTH, gregorian.getDay());
    }

    @Override
    public void add(int field, int amount) {
        addOrRoll(field, amount, false);
    }

    @Override
    public void roll(int field, int amount) {
        addOrRoll(field, amount, true);
    }

    /**
     * The inherited add and roll would pass Gregorian values to set, so the Jalali fields are added
     * or rolled in ICU4J's PersianCalendar; other fields go to the GregorianCalendar.
     */
    private void addOrRoll(int field, int amount, boolean roll) {
        if (field != YEAR && field != MONTH && field != DAY_OF_MONTH) {
            if (roll) {
                super.roll(field, amount);
            } else {
                super.add(field, amount);
            }
            return;
        }
        get(field);
        final PersianCalendar persian = new PersianCalendar(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
        persian.clear();
        persian.set(year, month, day);
        if (roll) {
            persian.roll(field, amount);
        } else {
            persian.add(field, amount);
        }
        set(persian.get(YEAR), persian.get(MONTH), persian.get(DAY_OF_MONTH));
    }

    @Override
    protected void computeFields() {
        super.computeFields();
        final DateParts jalali = fromGregorian(new DateParts(internalGet(YEAR), internalGet(MONTH), internalGet(DAY_OF_MONTH)));
        year = jalali.getYear();
        month = jalali.getMonth();
        day = jalali.getDay();
    }

    /**
     * Jalali date to Gregorian; a day or month past the end rolls over into the next.
     */
    public static DateParts toGregorian(DateParts jalali) {
        final PersianCalendar persian = new PersianCalendar(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
        persian.clear();
        persian.set(jalali.getYear(), jalali.getMonth(), jalali.getDay(), 12, 0);
        final GregorianCalendar gregorian = new GregorianCalendar(UTC);
        gregorian.setTime(persian.getTime());
        return new DateParts(gregorian.get(YEAR), gregorian.get(MONTH), gregorian.get(DAY_OF_MONTH));
    }

    public static DateParts fromGregorian(DateParts gregorian) {
        final GregorianCalendar calendar = new GregorianCalendar(UTC);
        calendar.clear();
        calendar.set(gregorian.getYear(), gregorian.getMonth(), gregorian.getDay(), 12, 0);
        final PersianCalendar persian = new PersianCalendar(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
        persian.setTime(calendar.getTime());
        return new DateParts(persian.get(YEAR), persian.get(MONTH), persian.get(DAY_OF_MONTH));
    }

    /**
     * A Jalali leap year has 30 days in Esfand, its last month.
     */
    public static boolean isJalaliLeapYear(int year) {
        return toGregorian(new DateParts(year, 11, 30)).getDay() != toGregorian(new DateParts(year + 1, 0, 1)).getDay();
    }

    /**
     * Year, zero-based month and day of one calendar.
     */
    public static class DateParts {
        private final int year;
        private final int month;
        private final int day;

        public DateParts(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
