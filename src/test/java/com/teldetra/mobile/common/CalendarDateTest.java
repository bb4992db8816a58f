/*
 * Checks CalendarDate's conversion between Jalali and Gregorian dates and its Calendar-style
 * fields against known dates. It also checks the text formats produced and parsed by DateUtils,
 * DateStringConverter and DateTimeConverter. Months in DateParts and in Calendar.MONTH are
 * 0-based, so Jalali index 6 is Mehr and Gregorian index 2 is March.
 */
package com.teldetra.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Test;

public class CalendarDateTest {

    /**
     * Compares year, 0-based month and day one field at a time, with the expected value first as
     * assertEquals takes it.
     */
    private static void assertParts(int year, int month, int day, CalendarDate.DateParts parts) {
        assertEquals(year, parts.getYear());
        assertEquals(month, parts.getMonth());
        assertEquals(day, parts.getDay());
    }

    @Test
    public void convertsKnownDatesBothWays() {
        // 1 Farvardin 1403 = 20 March 2024; 30 Esfand 1403 (a leap year) = 20 March 2025.
        assertParts(1403, 0, 1, CalendarDate.fromGregorian(new CalendarDate.DateParts(2024, 2, 20)));
        assertParts(2024, 2, 20, CalendarDate.toGregorian(new CalendarDate.DateParts(1403, 0, 1)));
        // Esfand is month index 11, and its 30th day exists only in a leap year, which the check
        // below confirms 1403 to be.
        assertParts(1403, 11, 30, CalendarDate.fromGregorian(new CalendarDate.DateParts(2025, 2, 20)));
        // 20 Mehr 1400 = 12 October 2021.
        assertParts(2021, 9, 12, CalendarDate.toGregorian(new CalendarDate.DateParts(1400, 6, 20)));
        assertTrue(CalendarDate.isJalaliLeapYear(1403));
        // 1402 is not a leap year, so its Esfand ends on the 29th.
        assertFalse(CalendarDate.isJalaliLeapYear(1402));
    }

    @Test
    public void theCalendarReadsAndSetsJalaliFields() {
        CalendarDate calendar = new CalendarDate();
        calendar.setTime(new GregorianCalendar(2021, Calendar.OCTOBER, 12, 9, 3, 7).getTime());
        // After setTime, get reads Jalali fields: 12 October 2021 gives year 1400 and month index
        // 6, while the hour of day stays 9 as in the Gregorian input.
        assertEquals(1400, calendar.get(Calendar.YEAR));
        assertEquals(6, calendar.get(Calendar.MONTH));
        assertEquals(20, calendar.getDay());
        assertEquals(9, calendar.get(Calendar.HOUR_OF_DAY));

        // Day 31 of a 30-day month on the way to the 5th must not roll the month over.
        CalendarDate date = new CalendarDate(1400, 0, 31);
        // 5 Mehr is 15 days before 20 Mehr, which is 12 October, so the result is 27 September
        // 2021.
        date.set(1400, 6, 5);
        GregorianCalendar gregorian = new GregorianCalendar();
        gregorian.setTime(date.getTime());
        assertEquals(2021, gregorian.get(Calendar.YEAR));
        assertEquals(Calendar.SEPTEMBER, gregorian.get(Calendar.MONTH));
        assertEquals(27, gregorian.get(Calendar.DAY_OF_MONTH));

        // A month on from 31 Farvardin 1403 is 31 Ordibehesht; rolling the year keeps month and day.
        CalendarDate later = new CalendarDate(1403, 0, 31);
        // Farvardin and Ordibehesht both have 31 days, so the day stays 31 and the month index
        // becomes 1; roll then changes only the year, to 1404.
        later.add(Calendar.MONTH, 1);
        later.roll(Calendar.YEAR, 1);
        assertEquals(1404, later.get(Calendar.YEAR));
        assertEquals(1, later.get(Calendar.MONTH));
        assertEquals(31, later.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dateUtilsFormatsAndParsesJalaliText() {
        Date date = new GregorianCalendar(2021, Calendar.OCTOBER, 12, 9, 3, 7).getTime();
        // Month index 6 prints as 07, 1-based and zero-padded, followed by the time of day.
        assertEquals("1400/07/20 09:03:07", DateUtils.formatPersianDateTime(date));
        // The compact form is the Jalali year, month and day as digits with no separators and no
        // time.
        assertEquals("14000720", DateStringConverter.getInstance().convert(date));
        Date parsed = DateTimeConverter.toDateTime("14000720090307");
        // Compared in whole seconds, so a millisecond part on either side does not matter.
        assertEquals(date.getTime() / 1000, parsed.getTime() / 1000);
        // formatDate inserts slashes into the eight-digit form.
        assertEquals("1400/07/20", DateTimeConverter.formatDate("14000720"));
    }
}
