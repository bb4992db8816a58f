/*
 * Builds start/end date ranges on the Persian calendar for the preset periods in DateRangePeriod,
 * returned as a GenericPair with the start in first and the end in second. createDateRange moves a
 * PersianCalendar by each period's offset and snaps it to day or month bounds through the private
 * helpers. Those helpers change the calendar passed to them, so the order of steps in each case
 * decides which dates are read.
 */
package com.teldetra.mb.android.dao.model;

import com.teldetra.mb.android.util.JalaliDateUtil;
import com.ibm.icu.util.PersianCalendar;

import com.ibm.icu.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility methods which create and operate on date ranges.
 */
public class DateRangeUtils {

	/**
	 * Locale given to the PersianCalendar created in createDateRange.
	 */
	public static final Locale FARSI_LOCALE = new Locale("fa", "IR");

	public static boolean isAfterStart(GenericPair<Date> range, Date date) {
		return date.after(range.getFirst());
	}

	public static boolean isBeforeEnd(GenericPair<Date> range, Date date) {
		return date.before(range.getSecond());
	}

	/**
	 * Moves the caller's calendar in place to the month's actual last day, whose number on the
	 * Persian calendar depends on the month and on leap years.
	 */
	private static Date endOfMonth(Calendar calender) {
	    calender.set(Calendar.DAY_OF_MONTH, calender.getActualMaximum(Calendar.DAY_OF_MONTH));
	    return JalaliDateUtil.endOfDay(calender.getTime());
	}

	private static Date endOfYear(Calendar calender) {
		calender.set(Calendar.DAY_OF_YEAR, calender.getActualMaximum(Calendar.DAY_OF_YEAR));
		return JalaliDateUtil.endOfDay(calender.getTime());
	}

	/**
	 * MONTH and the day periods end at the start of the given day, and the month periods end at
	 * the close of the previous month. CUSTOM reaches the default branch and leaves both ends of
	 * the pair unset.
	 */
	public static GenericPair<Date> createDateRange(Date date, DateRangePeriod period) {
		Calendar calendar = new PersianCalendar(FARSI_LOCALE);
		calendar.setTime(date);
		GenericPair<Date> range = new GenericPair<Date>();
		switch (period) {
		case MONTH:
			// The end is read before startOfMonth runs because that helper resets the calendar's
			// day to the first.
			range.setSecond(JalaliDateUtil.startOfDay(calendar.getTime()));
			range.setFirst(startOfMonth(calendar));
			break;
		case LAST_MONTH:
			calendar.add(Calendar.MONTH, DateRangePeriod.LAST_MONTH.getAmount());
			range.setSecond(endOfMonth(calendar));
			range.setFirst(startOfMonth(calendar));
			break;
		// Steps back one month to fix the end at that month's close, then two more for the start,
		// so a date in month 5 spans from the start of month 2 to the end of month 4.
		case LAST_THREE_MONTH:
			calendar.add(Calendar.MONTH, DateRangePeriod.LAST_MONTH.getAmount());
			range.setSecond(endOfMonth(calendar));

			calendar.add(Calendar.MONTH, DateRangePeriod.LAST_THREE_MONTH.getAmount());
			range.setFirst(startOfMonth(calendar));
			break;
		case LAST_THIRTY_DAYS:
			// The end is taken before add moves the calendar, and both ends pass through
			// startOfDay, so the range covers the 30 days before today's start.
			range.setSecond(JalaliDateUtil.startOfDay(calendar.getTime()));
			calendar.add(Calendar.DATE, DateRangePeriod.LAST_THIRTY_DAYS.getAmount());
			range.setFirst(JalaliDateUtil.startOfDay(calendar.getTime()));
			break;
		case SEVEN_DAYS:
			range.setSecond(JalaliDateUtil.startOfDay(calendar.getTime()));
			calendar.add(Calendar.DATE, DateRangePeriod.SEVEN_DAYS.getAmount());
			range.setFirst(JalaliDateUtil.startOfDay(calendar.getTime()));
			break;
		default:
			break;
		}
		return range;
	}

	private static Date startOfYear(Calendar calender) {
		calender.set(Calendar.DAY_OF_YEAR, calender.getActualMinimum(Calendar.DAY_OF_YEAR));
		return JalaliDateUtil.startOfDay(calender.getTime());
	}

	private static Date startOfMonth(Calendar calender) {
	    calender.set(Calendar.DAY_OF_MONTH, calender.getActualMinimum(Calendar.DAY_OF_MONTH));
	    return JalaliDateUtil.startOfDay(calender.getTime());
	}

	/**
	 * Prints the current date, then the start and end of its SEVEN_DAYS range.
	 */
	public static void main(String[] args) {
		Date date = new Date();
		GenericPair<Date> range = createDateRange(date, DateRangePeriod.SEVEN_DAYS);
		System.out.println(date);
		System.out.println(range.getFirst());
		System.out.println(range.getSecond());
	}
}
