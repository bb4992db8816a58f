/*
 * Each call builds a new ICU formatter and writes year/month/day hour:minute on the Persian
 * calendar with Latin digits.
 */
package com.evdaza.bank.helper;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.util.Date;

import javax.inject.Inject;

/**
 * Writes a time in milliseconds as a Persian (Solar Hijri) date and time.
 */
public class NumberFormatter {
    @Inject
    public NumberFormatter() {
    }

    /**
     * A null timestamp throws when it is unboxed.
     */
    public String format(Long timestamp) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", new ULocale("fa_IR@calendar=persian;numbers=latn")).format(new Date(timestamp));
    }
}
