/*
 * Normalizes digits first, then takes the first run of 4 to 8 digits. "Code: 123456, ref 42" gives
 * "123456". extractPassword applies the same reading to the first record only.
 */
package com.teldetra.mb.android.util;

import android.content.Context;

import com.teldetra.mb.android.ui.components.TextFormatter;

import app.sms.SmsRecord;

import java.util.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the one-time password out of the bank's SMS text: its first group of 4 to 8 digits
 * (Persian digits read as Latin). Null when the text is null or holds none.
 */
public class PasswordReader {

    /**
     * The lookarounds stop a match inside a longer number: "9876543210" holds no standalone run of
     * 4 to 8 digits, so the result is null.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    public static String read(Context context, String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(TextFormatter.normalizeDigits(message));
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * The password in the newest of the messages (the first), or null when there are none.
     */
    public static String extractPassword(Context context, List<SmsRecord> records) {
        return records == null || records.isEmpty() ? null : read(context, records.get(0).getBody());
    }
}
