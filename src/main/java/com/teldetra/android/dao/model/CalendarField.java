/*
 * Pairs each period unit with the java.util.Calendar field constant that getField returns, such as
 * WEEK with WEEK_OF_MONTH.
 */
package com.teldetra.android.dao.model;

import java.util.Calendar;

public enum CalendarField {
	DATE(Calendar.DAY_OF_MONTH), WEEK(Calendar.WEEK_OF_MONTH), MONTH(Calendar.MONTH), YEAR(Calendar.YEAR);

	private int field;

	private CalendarField(int field) {
		this.field = field;
	}

	public int getField() {
		return field;
	}
}
