/*
 * Normalises text by trimming it, through one shared instance that is created lazily.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;

public class StringTrimConverter implements Converter<String, String> {
    private static StringTrimConverter instance;

    public static StringTrimConverter getInstance(){
        if (instance==null) {
            instance = new StringTrimConverter();
        }
        return instance;
    }

    @Override
    public String convert(String s) {
        // Blank input maps to the empty string and anything else is trimmed, so "  12 " becomes
        // "12".
        return (TextUtils.isBlank(s)? "" : String.valueOf(s).trim());
    }
}
