/*
 * Turns Dates into Persian-calendar display strings. formatDate and getDateParts convert the
 * Gregorian year, month and day through CalendarDate and shift the month to 1-based.
 * formatRelativeTime picks a phrase by elapsed time, reading its words from
 * PropertiesCache.getFourthProperties. Two helpers convert between compact yyyyMMdd text and the
 * slash-separated form.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

import app.common.PadSide;
import app.common.TextUtils;

import com.teldetra.mobile.common.CalendarDate;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class PersianDateFormatter {

	private static final String TIME_SEPARATOR = ":";

	public static String formatDate(java.util.Date date) {
		Calendar gregorianDate = Calendar.getInstance();
		gregorianDate.setTime(date);
		CalendarDate.DateParts cd = CalendarDate.fromGregorian(new CalendarDate.DateParts(
				gregorianDate.get(Calendar.YEAR), gregorianDate
						.get(Calendar.MONTH), gregorianDate
						.get(Calendar.DAY_OF_MONTH)));
		// should add 1 to month cause Calendar's month is 0-11
		int month = cd.getMonth() + 1;
		// With a converted year 1393, 0-based month 4 and day 7, this returns "1393/05/07"; month
		// and day are left-padded to two digits, the year is not.
		return (cd.getYear() + "/" + String.valueOf(TextUtils.padWithZeros(
				String.valueOf(month), 2, PadSide.LEFT)) + "/" + String.valueOf(TextUtils
				.padWithZeros(String.valueOf(cd.getDay()), 2, PadSide.LEFT)));
	}

	private static DateParts getDateParts(java.util.Date date) {
		Calendar gregorianDate = Calendar.getInstance();
		gregorianDate.setTime(date);
		CalendarDate.DateParts cd = CalendarDate.fromGregorian(new CalendarDate.DateParts(
				gregorianDate.get(Calendar.YEAR), gregorianDate
						.get(Calendar.MONTH), gregorianDate
						.get(Calendar.DAY_OF_MONTH)));
		DateParts result = new DateParts();
		result.setYear(cd.getYear() + "");
		result.setMonth((cd.getMonth() + 1) + "");
		result.setDay(cd.getDay() + "");
		result.setHour(gregorianDate.get(Calendar.HOUR_OF_DAY) + "");
		result.setMinute(gregorianDate.get(Calendar.MINUTE) + "");
		result.setSecond(gregorianDate.get(Calendar.SECOND) + "");
		result.setWeekOfYear(gregorianDate.get(Calendar.WEEK_OF_YEAR) + "");
		return result;
	}

	/**
	 * A null date gives an empty string. Otherwise the deprecated Date getters read the clock in
	 * the default time zone, so 9:05:03 becomes "09:05:03".
	 */
	public static String formatTime(java.util.Date date) {
		StringBuilder sbResult = new StringBuilder();
		if (date != null) {
			sbResult.append(TextUtils.padWithZeros(
					String.valueOf(date.getHours()), 2, PadSide.LEFT)).append(
					TIME_SEPARATOR).append(
					TextUtils.padWithZeros(String.valueOf(date.getMinutes()),
							2, PadSide.LEFT)).append(TIME_SEPARATOR).append(
					TextUtils.padWithZeros(String.valueOf(date.getSeconds()),
							2, PadSide.LEFT));
		}
		return sbResult.toString();
	}

	/**
	 * Hour and minute come from getDateParts unpadded, so 9:05 gives "9:5".
	 */
	private static String formatHourMinute(Date date) {
		DateParts dp = getDateParts(date);
		return dp.getHour() + ":" + dp.getMinute();
	}

	/**
	 * Returns the fixed prefix followed by the DateParts tag, including its trailing newline;
	 * getKeyPath returns the same value.
	 */
	public String buildTaggedValue() {
		return "/STHaG" + new DateParts().getTag();
	}

	public String getKeyPath() {
		return buildTaggedValue();
	}

	/**
	 * Expects a four-digit year followed by a slash at index 4, so "1393/5/7" splits into "1393",
	 * "5" and "7" and returns "13930507".
	 */
	public static String normalizeCompactDate(String compactDate) {
		String year = compactDate.substring(0, 4);
		String month = compactDate.substring(5, compactDate.lastIndexOf("/"));
		String day = compactDate.substring(compactDate.lastIndexOf("/") + 1,
				compactDate.length());
		return year
				+ TextUtils.padWithZeros(month, 2, PadSide.LEFT)
				+ TextUtils.padWithZeros(day, 2, PadSide.LEFT);
	}

	/**
	 * generates formatted string for a Date relative to now substring part(s)
	 * should replace with values extracted from properties
	 */
	public static String formatRelativeTime(java.util.Date date,
			boolean includeClock, Context context) {
		Properties props = PropertiesCache.getFourthProperties(context);
		java.util.Date now = new java.util.Date();
		long diffInSec = (now.getTime() - date.getTime()) / 1000;

		// Ranges are tested in order on whole seconds with includeClock false: 30 s gives the
		// less-than-a-minute phrase, 150 s gives "2 " plus minutesAgo, 5000 s gives "1 " plus
		// hoursAgo, and 200000 s gives "2 " plus daysAgo.
		if (diffInSec < 0) {
			throw new IllegalArgumentException(
					"passed date is after current date");
		} else if (diffInSec < 60 * 60) { // less than an hour
			int minutes = (int) diffInSec / 60;
			String minutesAgo = includeClock ? formatHourMinute(date)
					: minutes > 0 ? minutes + " "
							+ props.getProperty("minutesAgo") : props
							.getProperty("lessThanAMinuteAgo");
			return minutesAgo;
		} else if (diffInSec < 60 * 60 * 24) {// less than a day (includes
												// today)
			return (includeClock ? formatHourMinute(date) : diffInSec / 3600
					+ " " + props.getProperty("hoursAgo"));
		} else if (diffInSec < 7 * 24 * 60 * 60) {// less than a week(or 7 days)
			return (includeClock ? formatDayAndMonth(date, props) : diffInSec
					/ (60 * 60 * 24) + " " + props.getProperty("daysAgo"));
		} else if (isSameYear(now, date)) {// same year with now
			return formatDayAndMonth(date, props);
		} else {// not in same year range
			return formatAbsoluteDate(date);
		}

	}

	/**
	 * A non-blank input needs at least six characters, so "13930512" becomes "1393/05/12"; blank
	 * input gives an empty string.
	 */
	public static String formatCompactDate(String compactDate) {
		if (TextUtils.isNotBlank(compactDate)) {
			return (compactDate.substring(0, 4)
					+ "/" + compactDate.substring(4, 6)) + "/" + compactDate
					.substring(6, compactDate.length());
		} else {
			return "";
		}
	}

	/**
	 * formats date in Persian calendar and default locale language as
	 * dd monthname
	 */
	private static String formatDayAndMonth(java.util.Date inputDate, Properties phrases) {
		// The day is unpadded, so day "7" of month "5" gives "7 " followed by the mordad phrase.
		DateParts jalaliDate = getDateParts(inputDate);
		return jalaliDate.getDay()
				+ " "
				+ getMonthName(Integer.parseInt(jalaliDate.getMonth()), phrases);
	}

	/**
	 * Compares the YEAR fields of Calendar.getInstance for both dates, not the years converted
	 * through CalendarDate, so the test follows the default calendar's year boundary.
	 */
	private static boolean isSameYear(java.util.Date d1, java.util.Date d2) {
		Calendar jalaliCalendar = Calendar.getInstance();
		jalaliCalendar.setTime(d1);
		int year1 = jalaliCalendar.get(Calendar.YEAR);
		jalaliCalendar.setTime(d2);
		int year2 = jalaliCalendar.get(Calendar.YEAR);
		return year1 == year2;
	}

	private static String formatAbsoluteDate(java.util.Date date) {
		return PersianDateFormatter.formatDate(date);
	}

	private static String getMonthName(int monthNo, Properties phrases) {
		// Index 0 is an empty placeholder, so month numbers 1 to 12 index directly; any other
		// number throws ArrayIndexOutOfBoundsException.
		String[] monthNames = { "",
				phrases.getProperty("farvardin"),
				phrases.getProperty("ordibehesht"),
				phrases.getProperty("khordad"), phrases.getProperty("tir"),
				phrases.getProperty("mordad"), phrases.getProperty("shahrivar"),
				phrases.getProperty("mehr"), phrases.getProperty("aban"),
				phrases.getProperty("azar"), phrases.getProperty("dey"),
				phrases.getProperty("bahman"), phrases.getProperty("esfand") };
		return monthNames[monthNo];
	}

	public static void printSamples(String[] args) {
		java.util.Date jalaliDate = new java.util.Date();
		jalaliDate.setDate(20); //day
		jalaliDate.setMonth(2); //month (zero-based)

		System.out.println(jalaliDate);
		String compactDate = formatDate(jalaliDate);
		System.out.println(compactDate);
 
		System.out.println(PersianDateFormatter.formatCompactDate("13930512"));
	}
}
