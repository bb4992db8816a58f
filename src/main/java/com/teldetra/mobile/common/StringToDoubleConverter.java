/*
 * Lazily created single instance that turns text into a Double. Input that
 * app.common.TextUtils.isNotBlank rejects returns null; otherwise "12.5" gives 12.5 and "abc"
 * throws NumberFormatException.
 */
package com.teldetra.mobile.common;

public class StringToDoubleConverter implements Converter<Double, String> {
	private StringToDoubleConverter() {
		super();
	}

	private static StringToDoubleConverter INSTANCE = null;

	public static StringToDoubleConverter getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new StringToDoubleConverter();
		}
		return INSTANCE;
	}

	@Override
	public Double convert(String input) {
		if (app.common.TextUtils.isNotBlank(input)) {
			return Double.valueOf(input);
		} else {
			return null;
		}
	}
}
