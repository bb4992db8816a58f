/*
 * Formats a numeric string with comma thousands separators using US symbols, whatever the device
 * locale.
 */
package com.evdaza.bank.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

/**
 * BankingHelper.formatAmount's worker: groups an amount's digits by thousands ("1250000" gives "1,250,000").
 */
public class ImageCompressor {
    @Inject
    public ImageCompressor() {
    }

    public String compressImage(String numericString) {
        String digits = BankingHelper.toEnglishDigits(numericString).replace(",", "").trim();
        // Input that is not an optional minus followed by digits, such as "12.5" or empty text,
        // comes back unchanged; "-1500" gives "-1,500".
        if (!digits.matches("-?\\d+")) return numericString;
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Long.parseLong(digits));
    }
}
