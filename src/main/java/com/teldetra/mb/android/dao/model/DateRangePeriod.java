/*
 * Pairs each preset period with a java.util.Calendar field and a signed offset; DateRangeUtils
 * reads these offsets when it moves a calendar to build a range.
 */
package com.teldetra.mb.android.dao.model;

import java.util.Calendar;

public enum DateRangePeriod {
	SEVEN_DAYS(Calendar.DATE, -7),
	MONTH(Calendar.MONTH, 0),
	LAST_MONTH(Calendar.MONTH,-1),
	LAST_THIRTY_DAYS(Calendar.DATE,-30),
	LAST_THREE_MONTH(Calendar.MONTH, -2),
	CUSTOM(Calendar.YEAR, -1);

	private int calendarField;
	int amount;

	private DateRangePeriod(int calendarField, int amount) {
		this.calendarField = calendarField;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public int getCalendarField() {
		return calendarField;
	}


	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCalendarField(int calendarField) {
		this.calendarField = calendarField;
	}

	/**
	 * Scans constants in declaration order and returns the first whose field and amount both
	 * match, so (Calendar.DATE, -30) gives LAST_THIRTY_DAYS; any pair with no match returns MONTH,
	 * never null.
	 */
	public static DateRangePeriod fromCalendarFieldAndAmount(int calendarField, int amount){
		for(DateRangePeriod drp : DateRangePeriod.values()){
			if(drp.getCalendarField() == calendarField && drp.getAmount() == amount){
				return drp;
			}
		}
		return MONTH;
	}
}
