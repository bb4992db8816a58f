/*
 * Mutable holder for one date split into string fields. PersianDateFormatter.getDateParts fills
 * the year, month and day from the converted calendar date and the clock fields from the Gregorian
 * one, all unpadded, so month 5 is stored as "5". getTag returns the fixed tag string that
 * buildTaggedValue appends.
 */
package com.teldetra.mb.android.ui.util;

public class DateParts {
	private String day, month, year, hour, minute, second, weekOfYear;
	private String tag = "KgXbTTVFXXs=\n";

	public void setDay(String day) {
		this.day = day;
	}

	public String getDay() {
		return day;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return month;
	}

	public void setWeekOfYear(String weekOfYear) {
		this.weekOfYear = weekOfYear;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYear() {
		return year;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getHour() {
		return hour;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getMinute() {
		return minute;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getWeekOfYear() {
		return weekOfYear;
	}

	public String getTag() {
		return tag;
	}

}
