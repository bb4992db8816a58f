/*
 * Both conversions go through one day count. gregorianToJalali builds it from the Gregorian date
 * and removes Jalali 33-year and 4-year blocks, while jalaliToGregorian builds it with
 * jalaliDayNumber and removes 400-year, century and 4-year blocks. All methods are static and keep
 * no state.
 */
package app.calendar;

/**
 * Converts dates between the Gregorian and the Jalali (solar hijri) calendars. Months in
 * YearMonthDay are 0-based on both sides, as in java.util.Calendar.
 */
public class JalaliCalendar {

    /**
     * Days before each month in a common year, read with a 1-based month minus one; for March,
     * index 2 gives 59 = 31 + 28. The leap day comes from the gy2 terms instead.
     */
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static class YearMonthDay {
        private final int year;
        private final int month;
        private final int day;

        public YearMonthDay(int year, int month, int day) {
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

    public static YearMonthDay gregorianToJalali(YearMonthDay gregorian) {
        int gy = gregorian.getYear();
        int gm = gregorian.getMonth() + 1;
        // Using gy + 1 from March onward makes the leap-year terms count this year's February 29
        // only for dates after it.
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gregorian.getDay() + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days is one 33-year cycle of this count: 33 × 365 plus the 8 leap days that
        // jalaliDayNumber adds per cycle.
        int jy = (int) (-1595 + 33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // Within a 1461-day block the first year has 366 days and each later year 365; for days =
        // 400, jy gains 399 / 365 = 1 and days becomes 34.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The remaining days are 0-based within the year. The first six months have 31 days (186
        // in all) and the rest 30, so days = 200 gives month 6, day 15.
        int jm = days < 186 ? (int) (days / 31) : (int) (6 + (days - 186) / 30);
        int jd = days < 186 ? (int) (1 + days % 31) : (int) (1 + (days - 186) % 30);
        return new YearMonthDay(jy, jm, jd);
    }

    public static YearMonthDay jalaliToGregorian(YearMonthDay jalali) {
        long days = jalaliDayNumber(jalali.getYear(), jalali.getMonth() + 1, jalali.getDay());
        int gy = (int) (400 * (days / 146097));
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        // Subtracts month lengths until the day fits; gd = 60 in a common year leaves 1 after
        // January and February, giving month 2, day 1.
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new YearMonthDay(gy, gm, gd);
    }

    /** A Jalali year is a leap year when it has 366 days, that is when its last month has 30. */
    public static boolean isLeapYear(int jalaliYear) {
        return jalaliDayNumber(jalaliYear + 1, 1, 1) - jalaliDayNumber(jalaliYear, 1, 1) == 366;
    }

    /** Days from the conversion's epoch to the Jalali date with a 1-based month. */
    private static long jalaliDayNumber(int year, int month, int day) {
        long jy = year + 1595;
        return -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day
                + (month < 7 ? (month - 1) * 31 : (month - 7) * 30 + 186);
    }
}
