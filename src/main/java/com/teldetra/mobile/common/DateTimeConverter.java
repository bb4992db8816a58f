/*
 * Static helpers that turn raw response strings into values. An ordinal becomes an enum constant,
 * an eight-digit date gets slashes, and a fourteen-digit time stamp becomes a Date through
 * DateUtils with DATE_TIME_FORMAT.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;

import java.util.Date;

/**
 * Reads the enum codes and Jalali dates of response fields.
 */
public class DateTimeConverter {

    public static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    /**
     * The constant at the given ordinal, or null when the number is out of range.
     */
    public static <E> E fromOrdinal(E[] values, int ordinal) {
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }

    /**
     * A Jalali "yyyyMMdd" date as "yyyy/MM/dd"; other text is returned as it is.
     */
    public static String formatDate(String date) {
        // Only the length is checked before the substrings are taken. So "14020115" gives
        // "1402/01/15", while a nine-character string comes back unchanged.
        if (TextUtils.isBlank(date) || date.length() != 8) {
            return date;
        }
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);
    }

    /**
     * A Jalali "yyyyMMddHHmmss" time stamp; null when blank or unreadable.
     */
    public static Date toDateTime(String dateTime) {
        return TextUtils.isBlank(dateTime) ? null : DateUtils.parseDateWithPattern(dateTime, DATE_TIME_FORMAT);
    }
}
