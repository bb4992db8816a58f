/*
 * Formats numeric strings for display: amounts grouped in threes with a unit suffix, dotted
 * numbers padded per group, and text shaped by a mask, such as card numbers. All members are
 * static except getKey; the singleton instance carries only the key string.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

import app.common.PadSide;
import app.common.TextUtils;
import app.calendar.MaskFormatter;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.TextFormatter;

import java.text.ParseException;

public class NumberFormatter {

	private static NumberFormatter instance;

	private String key = "HW7DEbi";

	private NumberFormatter() {

	}

	public static String prependCurrencyUnit(Context context, String value) {
		String curr = context.getResources().getString(R.string.currencyUnitAbbr);
		return TextFormatter.format(curr) + value;
	}

	public String getKey() {
		return key;
	}

	public static NumberFormatter getInstance(Context context) {
		if (instance == null) {
			instance = new NumberFormatter();
		}
		return instance;
	}

	/**
	 * Groups 0 and 1 get width 4, group 2 width 8, and group 3 width 3, all padded on the left and
	 * joined without separators. A fifth or later group is ignored.
	 */
	public static String formatDottedNumber(String input) {
		String[] groups = TextUtils.split(input, ".");
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < groups.length; i++) {
			if (i == 0 || i == 1) {
				builder.append(TextUtils.padWithZeros(groups[i], 4, PadSide.LEFT));
			} else if (i == 2) {
				builder.append(TextUtils.padWithZeros(groups[i], 8, PadSide.LEFT));
			} else if (i == 3) {
				builder.append(TextUtils.padWithZeros(groups[i], 3, PadSide.LEFT));
			}
		}
		return builder.toString();
	}

	public static String formatAmountText(Context context, String amount) {
		StringBuilder builder = new StringBuilder();
		// Inserts a comma every three digits from the right. For "1234567", the length is 7 and
		// intpart is 1, so the output is "1", a comma, then "234" and "567": 1,234,567. When the
		// length is a multiple of 3, intpart is 0 and no leading comma is written.
		if (amount.length() <= 3) {
			builder.append(amount);
		} else {
			int intpart = amount.length() % 3;
			builder.append(amount.substring(0, intpart));
			if (intpart != 0) {
				builder.append(",");
			}
			for (int i = 0; i < amount.length() / 3; i += 1) {
				builder.append(amount.substring(i * 3 + intpart, (i + 1) * 3 + intpart));
				if (i < ((amount.length() / 3) - 1)) {
					builder.append(",");
				}
			}
		}
		String currencyUnit = context.getResources().getString(R.string.amountUnit);
		currencyUnit = TextFormatter.format(currencyUnit);
		builder.append(" ").append(currencyUnit);
		return builder.toString();
	}

	public static String formatCardNumber(String cardNumber) {
		return applyMask("####-####-####-####", cardNumber);
	}

    /**
     * Formats in non-strict mode with char 1 as the placeholder, so unfilled slots can be located.
     * On a ParseException, the character at the error offset is removed from the input instead.
     * For example, if the output is "1234-" followed by placeholders for mask ####-####, the cut
     * keeps "1234-" and the trim drops the "-" because it matches the mask at that position.
     */
    public static String applyMask(String mask, String text) {
        String result;
        try {
            MaskFormatter mf = new MaskFormatter(mask);
            mf.setStrict(false);
            mf.setPlaceholderChar((char) 1);
            result = mf.format((Object) text);
        } catch (ParseException e) {
            return removeCharAt(text, e.getErrorOffset());
        }
        try {
            // cut at the first placeholder, then drop trailing mask literals
            for (result = result.substring(0, result.indexOf(1));
                 result.charAt(result.length() - 1) == mask.charAt(result.length() - 1);
                 result = result.substring(0, result.length() - 1)) {
            }
        } catch (Exception e) {
            // no placeholder left or nothing more to trim: keep the current result
        }
        return result;
    }

	/**
	 * pos must lie in 0..length-1, or substring throws.
	 */
	public static String removeCharAt(String s, int pos) {
		StringBuffer buf = new StringBuffer(s.length() - 1);
		buf.append(s.substring(0, pos)).append(s.substring(pos + 1));
		return buf.toString();
	}

	/**
	 * Converts with String.valueOf and reuses the grouping and unit of formatAmountText.
	 */
	public static String formatAmount(Context context, long amount) {
		return formatAmountText(context, String.valueOf(amount));
	}

	/**
	 * Prints applyMask results for a phone-style mask and an IBAN-style mask; args is not read.
	 */
	public static void printExamples(String[] args) {

		System.out.println(applyMask("#### ### ####", "09120000000"));

		System.out.println(applyMask("IR##-####-####-####-####-####-##", "589463182688546912549632"));

	}

}
