/*
 * Converts a numeric string into the Frequency with that ordinal, through one shared instance that
 * is created lazily.
 */
package com.teldetra.mobile.common;

import app.common.Frequency;
import app.common.TextUtils;

public class IntegerConverter implements Converter<Frequency, String> {

    private static IntegerConverter instance;

    public static IntegerConverter getInstance(){
        if (instance==null) {
            instance = new IntegerConverter();
        }
        return instance;
    }

    /**
     * Text that TextUtils.hasText rejects yields null; otherwise "2" gives
     * Frequency.fromOrdinal(2), and non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override public Frequency convert(String o) {
        if (TextUtils.hasText(o))
            return Frequency.fromOrdinal(Integer.parseInt(o));
        return null;
    }
}
