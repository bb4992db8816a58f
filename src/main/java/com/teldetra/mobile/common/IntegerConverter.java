package com.teldetra.mobile.common;

import app.common.Frequency;
import app.common.TextUtils2;

public class IntegerConverter implements Converter<Frequency, String> {

    private static IntegerConverter instance;

    public static IntegerConverter getInstance(){
        if (instance==null) {
            instance = new IntegerConverter();
        }
        return instance;
    }

    /**
     * Empty input gives null. Non-numeric text such as "x" throws NumberFormatException from
     * Integer.parseInt.
     */
    @Override public Frequency convert(String o) {
        if (TextUtils2.hasText(o))
            return Frequency.fromOrdinal(Integer.parseInt(o));
        return null;
    }
}
