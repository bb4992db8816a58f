/*
 * Formats dates as yyyyMMdd strings through DateUtils, shared through a single instance created
 * lazily on the first getInstance call.
 */
package com.teldetra.mobile.common;

import java.util.Date;

public class DateStringConverter implements Converter<String, Date> {

	private static DateStringConverter instance;

	public static DateStringConverter getInstance() {
		if (instance == null) {
			instance = new DateStringConverter();
		}
		return instance;
	}

	/**
	 * A null date gives an empty string instead of reaching DateUtils.
	 */
	@Override
	public String convert(Date k) {
		if (k != null) {
			return DateUtils.formatDateEnglish(k, "yyyyMMdd");
		}
		return "";
	}

	/**
	 * Handles null the same way as convert, but calls formatDateWithPattern rather than
	 * formatDateEnglish.
	 */
	public String formatDate(Date k) {
		if (k != null) {
			return DateUtils.formatDateWithPattern(k, "yyyyMMdd");
		}
		return "";
	}
}
