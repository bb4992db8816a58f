/*
 * Static helpers, each independent of the others and each turning null into "". format swaps two
 * Arabic letter forms for their Persian forms, and formatText, formatLabel and normalize all
 * delegate to it. normalizeDigits and toPersianDigits map digits in opposite directions and leave
 * every other character in place.
 */
package com.teldetra.mb.android.ui.components;

/**
 * Persian text and digit helpers for what the screens show. Display text gets the Persian forms of
 * the letters yeh and kaf in place of the Arabic ones; digits are mapped between the Latin and the
 * Persian (and Arabic-Indic) forms. A null text gives "".
 */
public class TextFormatter {

    /**
     * Base of ten contiguous Persian digit characters, so a digit's value is its offset from this
     * base: PERSIAN_ZERO + 5 maps to '5'.
     */
    private static final char PERSIAN_ZERO = '\u06F0';
    private static final char ARABIC_ZERO = '\u0660';

    public static String format(CharSequence text) {
        if (text == null) {
            return "";
        }
        return text.toString().replace('\u064A', '\u06CC').replace('\u0643', '\u06A9');
    }

    public static String formatText(CharSequence text) {
        return format(text);
    }

    public static String formatLabel(CharSequence text) {
        return format(text);
    }

    public static String normalize(CharSequence text) {
        return format(text);
    }

    /**
     * Persian and Arabic-Indic digits to 0-9, e.g. for filtering typed numbers.
     */
    public static String normalizeDigits(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The two ranges are each ten wide and do not overlap, so a character matches at most
            // one branch. For example, ARABIC_ZERO + 7 becomes '0' + 7, which is '7'. Commas,
            // letters and Latin digits pass through unchanged, so the output has the input's
            // length.
            if (c >= PERSIAN_ZERO && c <= PERSIAN_ZERO + 9) {
                c = (char) ('0' + (c - PERSIAN_ZERO));
            } else if (c >= ARABIC_ZERO && c <= ARABIC_ZERO + 9) {
                c = (char) ('0' + (c - ARABIC_ZERO));
            }
            result.append(c);
        }
        return result.toString();
    }

    public static String toPersianDigits(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only Latin 0-9 are mapped. Arabic-Indic digits already in the text stay as they are,
            // so this is not an exact inverse of normalizeDigits.
            result.append(c >= '0' && c <= '9' ? (char) (PERSIAN_ZERO + (c - '0')) : c);
        }
        return result.toString();
    }
}
