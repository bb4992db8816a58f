/*
 * setDate loads a Gregorian day into an ICU calendar set to the Persian system, and
 * getFormattedDate reads back the Persian year, month and day as zero-padded text. setDate must
 * come first, because until then the calendar holds the time it was created.
 */
package com.evdaza.bank.helper.component;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

/**
 * Turns a Gregorian date into the Persian (solar hijri) date shown in the transaction list, e.g.
 * 2026-12-14 gives "1405/09/23".
 */
public class PersianDateConverter {
    private final Calendar persian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /** month is 1 to 12. */
    public void setDate(int year, int month, int day) {
        // GregorianCalendar months are 0-based, hence month - 1; out-of-range values roll over, so
        // month 13 becomes January of the following year.
        persian.setTime(new GregorianCalendar(year, month - 1, day).getTime());
    }

    public String getFormattedDate() {
        // ICU's MONTH field is also 0-based, so one is added back; Locale.US keeps the digits
        // Latin.
        return String.format(Locale.US, "%04d/%02d/%02d", persian.get(Calendar.YEAR), persian.get(Calendar.MONTH) + 1,
                persian.get(Calendar.DAY_OF_MONTH));
    }
}
