/*
 * Stand-in for the Persian date picker library's date (not served by a registry), members as its caller uses
 * them: a Solar Hijri year, month (1-12) and day, and the date written out with the month's name.
 */
package ir.hamsaa.persiandatepicker.util;

public class PersianCalendar {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر",
            "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private final int year, month, day;

    public PersianCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() {
        return year;
    }

    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }

    /** For example "15 فروردین 1403". */
    public String getPersianLongDate() {
        // Unlike the library, this has no leading weekday name and uses single spaces.
        return day + " " + MONTHS[month - 1] + " " + year;
    }
}
