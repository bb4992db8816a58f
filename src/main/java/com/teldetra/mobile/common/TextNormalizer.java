/*
 * Rewrites text char by char, mapping two code point ranges onto ASCII '0'-'9' and a few other
 * code points to fixed replacements.
 */
package com.teldetra.mobile.common;

public class TextNormalizer {

	public final static String EMPTY = "";

	/**
	 * Null input yields an empty buffer rather than an exception.
	 */
	public static StringBuffer normalize(String input) {
		if (input == null) {
			return new StringBuffer(EMPTY);
		}
		return normalize(new StringBuffer(input));
	}

	public static StringBuffer normalize(StringBuffer input) {
		if (input == null) {
			return new StringBuffer(EMPTY);
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			result.append(normalize(input.charAt(i)));
		}
		return result;
	}

	public static char normalize(char input) {

		char output = input;

		// Each test reads the original input and the ranges do not overlap, so at most one rule
		// applies; for example, 1777 - 1728 = 49, the char '1'.
		if ((input >= 1776) && (input <= 1785)) {
			output = (char) (input - 1728);
		}
		if ((input >= 1632) && (input <= 1641)) {
			output = (char) (input - 1584);
		}

		if (input == 1563) {
			output = 59;
		}

		if (input == 1548) {
			output = 44;
		}

		if (input == 1705) {
			output = 1603;
		}
		
		if (input == 1642) {
			output = 37;
		}
		return output;
	}
}
