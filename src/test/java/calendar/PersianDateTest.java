/*
 * Checks PersianDate both ways: a Gregorian moment shown as a Jalali day, and a Jalali day set by
 * setDate read back as a Gregorian year and a Jalali string.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

/** The date rows show a moment as its Jalali day; the pickers set and read a Jalali day. */
public class PersianDateTest {
    @Test
    public void showsMomentAsJalaliDay() {
        // GregorianCalendar months are zero-based, so 2 is March.
        PersianDate date = new PersianDate(new GregorianCalendar(2023, 2, 21, 12, 0).getTimeInMillis());
        assertEquals("1402/01/01", date.getFormattedDate());
        // setDate takes a zero-based month here: 11 reads back as 12 below.
        date.setDate(1399, 11, 30);
        assertEquals(2021, date.getTime().getYear() + 1900);
        assertEquals("1399/12/30", date.getDateString());
    }
}
