/*
 * Lists recurrence intervals, each as a CalendarField unit and a count of those units; for
 * example, BI_WEEKLY is 2 weeks and QUARTERLY is 3 months. MONTHLY and END_OF_MONTH hold the same
 * pair, and ONLY_ONCE has a count of 0.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;

public enum Frequency implements Serializable {
	ONLY_ONCE(CalendarField.DATE, 0), DAILY(CalendarField.DATE, 1), WEEKLY(CalendarField.WEEK, 1), BI_WEEKLY(
			CalendarField.WEEK, 2), TWICE_MONTHLY(CalendarField.DATE, 15), MONTHLY(CalendarField.MONTH, 1), END_OF_MONTH(
			CalendarField.MONTH, 1), FOUR_WEEKS(CalendarField.WEEK, 4), BI_MONTHLY(CalendarField.MONTH, 2), QUARTERLY(
			CalendarField.MONTH, 3), SEMI_ANNUALY(CalendarField.MONTH, 6), ANNUALLY(CalendarField.YEAR, 1);

	/**
	 * Returns the constant whose ordinal matches and falls back to ANNUALLY, so getValue(5) gives
	 * MONTHLY and an unknown number such as 42 gives ANNUALLY.
	 */
	public static Frequency getValue(int value) {
		Frequency result = Frequency.ANNUALLY;
		for (Frequency freq : Frequency.values())
			if (value == freq.ordinal())
				result = freq;
		return result;
	}

	private int calendarFieldFrequency;

	private CalendarField calendarField;

	private Frequency() {
	};

	private Frequency(CalendarField calendarField, int calendarFieldFrequency) {
		this.calendarFieldFrequency = calendarFieldFrequency;
		this.calendarField = calendarField;
	}

	public CalendarField getCalendarField() {
		return calendarField;
	}

	public int getCalendarFieldFrequency() {
		return calendarFieldFrequency;
	}

	public void setCalendarField(CalendarField calendarField) {
		this.calendarField = calendarField;
	}

	public void setCalendarFieldFrequency(int calendarFieldFrequency) {
		this.calendarFieldFrequency = calendarFieldFrequency;
	}

	public int setValue() {
		return this.ordinal();
	}
}
