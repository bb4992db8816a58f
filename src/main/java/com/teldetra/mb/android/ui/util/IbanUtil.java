/*
 * Validates identifiers. IBANs must be "IR" plus 24 digits and pass the ISO 13616 mod-97 check.
 * The other identifier is a 15-digit number carrying two weighted mod-11 check digits at indexes
 * 13 and 14.
 */
package com.teldetra.mb.android.ui.util;

import app.common.TextUtils;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IbanUtil {

	public static final String defaultCheckDigit = "0";

	private static final String ibanPattern = "IR\\d{24}";

	private static final String ibanCountryDigits = "1827"; // 1827 corresponds to "IR"

	private static final String ibanModulus = "97";

	/**
	 * Indexed by character position: digit i of the input is multiplied by checkWeights[i].
	 */
	private static final int[] checkWeights = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 3, 4, 5, 6, 7 };

	/**
	 * Weighted sum of digits 9 through 12, reduced mod 11; a remainder of 10 maps to "0". The
	 * result is compared with the character at index 13.
	 */
	private static String computeSecondCheckDigit(String input) {
		int sum = 0;
		for (int i = 9; i < 13; ++i) {
			sum += Integer.parseInt(String.valueOf(input.charAt(i))) * checkWeights[i];
		}
		int res = sum % 11;
		return res >= 10 ? "0" : String.valueOf(res);
	}

	private static String computeFirstCheckDigit(String input) {
		int sum = 0;
		for (int i = 0; i < 13; ++i) {
			sum += Integer.parseInt(String.valueOf(input.charAt(i))) * checkWeights[i];
		}
		int res = sum % 11;
		return res >= 10 ? "0" : String.valueOf(res);
	}

	/**
	 * Any non-blank value of 19 or more characters passes at once. Otherwise the value must be
	 * exactly 15 digits, with index 13 matching computeSecondCheckDigit and index 14 matching
	 * computeFirstCheckDigit.
	 */
	public static boolean isValidNationalId(String id) {
		return TextUtils.isNotBlank(id.toString())
				&& (id.toString().length() >= 19
				|| (id.toString().length()
				== 15 && TextUtils.isNumeric(id.toString())
				&& computeSecondCheckDigit(id.toString()).equals(String.valueOf(id.toString().charAt(13)))
				&& computeFirstCheckDigit(id.toString()).equals(String.valueOf(id.toString().charAt(14)))));
	}

	public static boolean isValidIban(String iban) {
		Pattern ibanPtrn = Pattern.compile(ibanPattern);
		Matcher ibanMatcher = ibanPtrn.matcher(iban);
		boolean isSuitablePat = TextUtils.isNotBlank(iban) && ibanMatcher.matches();
		if (!isSuitablePat) {
			return false;
		}
		// Mod-97 rearrangement: the 22 account digits come first, then the country code in numeric
		// form, then the two check digits. A valid IBAN leaves remainder 1.
		StringBuffer adjusted = new StringBuffer(iban.substring(4)).append(ibanCountryDigits).append(iban.substring(2, 4));
		// Leading zeros do not change the value or its remainder.
		BigInteger big4 = new BigInteger(TextUtils.stripLeadingZeros(adjusted.toString()));
		BigInteger big5 = new BigInteger(ibanModulus);
		BigInteger big6 = big4.mod(big5);
		boolean adjustedModulus = big6.longValue() == 1;
		return isSuitablePat && adjustedModulus;
	}
}
