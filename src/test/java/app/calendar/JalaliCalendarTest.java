/*
 * Checks JalaliCalendar's conversion between Gregorian and Jalali dates in both directions, and
 * its leap-year rule, by comparing each converted date as year/month/day text.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JalaliCalendarTest {

    /**
     * Prints the month 1-based while YearMonthDay holds it 0-based. A held index of 2 prints as 3,
     * so the expected strings read as ordinary dates.
     */
    private static String text(JalaliCalendar.YearMonthDay date) {
        return date.getYear() + "/" + (date.getMonth() + 1) + "/" + date.getDay();
    }

    @Test
    public void convertsBothWaysAcrossTheNewYearAndTheLeapDay() {
        // Nowruz 1403 and the 30th of Esfand that only a leap year has; months are 0-based.
        assertEquals("1403/1/1", text(JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(2024, 2, 20))));
        assertEquals("1403/12/30", text(JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(2025, 2, 20))));
        assertEquals("1357/11/22", text(JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDay(1979, 1, 11))));
        // Month index 0 of 1404 is the first month. Its first day lands on 21 March 2025, the day
        // after 1403's leap thirtieth of the last month converted above.
        assertEquals("2025/3/21", text(JalaliCalendar.jalaliToGregorian(new JalaliCalendar.YearMonthDay(1404, 0, 1))));
        assertEquals("2000/1/1", text(JalaliCalendar.jalaliToGregorian(new JalaliCalendar.YearMonthDay(1378, 9, 11))));
    }

    @Test
    public void leapYearsHaveThirtyDaysInEsfand() {
        // 1403 and 1399 are leap and 1402 is not. The 1403 result agrees with the 1403/12/30 date
        // converted in the other test.
        assertTrue(JalaliCalendar.isLeapYear(1403));
        assertTrue(JalaliCalendar.isLeapYear(1399));
        assertFalse(JalaliCalendar.isLeapYear(1402));
    }
}
