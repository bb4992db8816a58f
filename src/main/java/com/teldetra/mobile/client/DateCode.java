/*
 * A year and month (plus an optional day) built from numbers, strings or a compact code string,
 * and written back as a compact code.
 */
package com.teldetra.mobile.client;

import app.common.PadSide;
import com.teldetra.mobile.common.CalendarDate;
import app.common.TextUtils;

public class DateCode extends CalendarDate {

    public DateCode(int year, int month) {
        // Year-and-month constructors pass 0 as the day.
        super(year, month, 0);
    }

    public DateCode(String year, String month) {
        super(Integer.parseInt(year),Integer.parseInt(month),0);
    }

    public DateCode(int year, int month, int day) {
        super(year, month, day);
    }

    /**
     * The last two characters are the month and all the rest is the year. For example, "2512"
     * gives year 25 and month 12. A string shorter than two characters, or one that is not
     * numeric, throws.
     */
    public DateCode(String code) {
        super(Integer.valueOf(code.substring(0, code.length() - 2)),
                Integer.valueOf(code.substring(code.length() - 2, code.length())),
                0);
    }

    /**
     * Left-pads the year and the month with zeros to at least two digits each. For example, year 7
     * and month 3 give "0703". Wider values are kept whole, so year 2025 and month 12 give
     * "202512".
     */
    public String toCodeString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.padWithZeros(String.valueOf(getYear()),
                2, PadSide.LEFT));
        builder.append(TextUtils.padWithZeros(
                String.valueOf(getMonth()),
                2, PadSide.LEFT));
         return builder.toString();
    }
}
