/*
 * Replaces every Arabic Yeh with Farsi Yeh and every Arabic Kaf with Keheh; all other characters
 * pass through unchanged.
 */
package com.evdaza.bank.helper;

/**
 * Writes Arabic forms of Yeh and Kaf as their Persian letters.
 */
public class TextConverter {
    public static String convert(String text) {
        return text.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9');
    }
}
