/*
 * Converts a date string to a Date through DateUtils.parseDate. One instance, made lazily, is
 * shared.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;
import java.text.ParseException;
import java.util.Date;

public class StringToDateConverter implements Converter<Date, String> {
    private static StringToDateConverter instance;

    public static StringToDateConverter getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new StringToDateConverter();
        }
        return instance;
    }

    /**
     * Returns null when TextUtils.hasText rejects the input or when parsing fails. A parse
     * failure is only printed, not rethrown.
     */
    @Override
    public Date convert(String o) {
        try {
            if (TextUtils.hasText(o))
                return DateUtils.parseDate(o);
        } catch (ParseException e) {
            // Callers get the same null back for empty text and for text that does not parse.
            e.printStackTrace();
        }
        return null;
    }
}
