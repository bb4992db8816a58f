/*
 * Parses, formats and compares dates. The fixed-position parsers cut out year, month and day, pass
 * them through CalendarDate.toGregorian with a zero-based month, and load the result into a
 * java.util.Calendar; formatPersianDateTime takes the reverse path through
 * CalendarDate.fromGregorian. Formatting draws on formatCache, so every caller with the same key
 * shares one formatter instance.
 */
package com.teldetra.mobile.common;

import com.ibm.icu.util.ULocale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

	public static final String DATETIME_FORMAT_SHORT = "yyMMddHHmmss";
	public static final String DATE_FORMAT_SLASH = "yyyy/MM/dd";
	public static final String DATE_FORMAT_COMPACT = "yyyyMMdd";
	/**
	 * The key is the pattern, then the locale text if there is one, then the boolean flag; for
	 * example "yyyyMMdd" with Locale.ENGLISH and false gives "yyyyMMddenfalse". Values are
	 * java.text or ICU formatters, and this class never removes an entry.
	 */
	private static Map formatCache = new HashMap();


	
	/**
	 * Expects a fixed layout such as "2021/03/04 13:05:09": year at 0–3, month at 5–6, day at 8–9,
	 * one separator, then HH, mm and ss at 11–12, 14–15 and 17–18. Milliseconds are left from the
	 * current time, which is why compareDateStrings zeroes them.
	 */
	public static Date parseDateTime(String date) {

		String dateComponent = date.substring(0, 10);
		String timeComponent = date.substring(11);

		int year = Integer.parseInt(dateComponent.substring(0, 4));
		// Calendar months are zero-based, so month 3 is passed on as 2.
		int month = Integer.parseInt(dateComponent.substring(5, 7));
		int day = Integer.parseInt(dateComponent.substring(8));

		CalendarDate.DateParts pd = CalendarDate.toGregorian(new CalendarDate.DateParts(year, month - 1, day));

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, pd.getYear());
		cal.set(Calendar.MONTH, pd.getMonth());
		cal.set(Calendar.DAY_OF_MONTH, pd.getDay());

		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeComponent.substring(0,2)));
		cal.set(Calendar.MINUTE, Integer.parseInt(timeComponent.substring(3,5)));
		cal.set(Calendar.SECOND, Integer.parseInt(timeComponent.substring(6,8)));
		return cal.getTime();
	}
	
	/**
	 * Reads compact text: "20210304" gives year 2021, month 3 passed as 2, and day 4. Only the
	 * date fields are set, so the time of day is the moment getInstance was called, and non-digit
	 * text throws NumberFormatException.
	 */
	public static Date parseDate(String date) throws ParseException {
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int day = Integer.parseInt(date.substring(6, 8));
		CalendarDate.DateParts pd = CalendarDate.toGregorian(new CalendarDate.DateParts(year, month-1, day));

		Calendar cal = Calendar.getInstance();
		cal.set(pd.getYear(), pd.getMonth(), pd.getDay());
		return cal.getTime();
	}

	/**
	 * A null date returns the empty string; the formatter is cached under the flag false.
	 */
	public static final String formatDate(final Date date, final String format) {
		if (date == null) {
			return "";
		}
		return getSimpleDateFormat(format, null).format(date);
	}

	private static SimpleDateFormat getSimpleDateFormat(final String pattern, final Locale locale) {
		return (SimpleDateFormat) getCachedGregorianFormat(pattern, locale, false);
	}

	/**
	 * Goes through formatPersianDate, so the CalendarDate calendar is applied with English-locale
	 * symbols.
	 */
	public static String formatDateEnglish(final Date date, final String format) {
		return formatPersianDate(date, format, Locale.ENGLISH);
	}


	//based on icu4
	private static com.ibm.icu.text.SimpleDateFormat getPersianDateFormat(final String pattern, final Locale locale) {
		return (com.ibm.icu.text.SimpleDateFormat) getCachedPersianFormat(pattern, locale, true);
	}

	private static com.ibm.icu.text.SimpleDateFormat newPersianDateFormat(final String pattern, final Locale locale) {
		// A null locale falls back to Locale.getDefault(); Locale.ENGLISH becomes
		// "en@calendar=persian".
		return new com.ibm.icu.text.SimpleDateFormat(pattern, new ULocale((locale != null ? locale : Locale.getDefault()) + "@calendar=persian"));
	}

	private static Object getCachedPersianFormat(final String pattern, final Locale locale, final boolean persian) {
		String key = locale != null ? pattern + locale.toString() : pattern;
		key += persian;

		if (formatCache.get(key) == null) {
			if (locale != null) {
				formatCache.put(key, persian ? newPersianDateFormat(pattern, locale) : new SimpleDateFormat(pattern, locale));
			} else {
				formatCache.put(key, persian ? newPersianDateFormat(pattern, null) : new SimpleDateFormat(pattern));
			}
		}
		return formatCache.get(key);
	}

	/**
	 * Uses Calendar.compareTo on the instants, so the sign of the result matches BEFORE, EQUAL and
	 * AFTER.
	 */
	public static int compareDates(final Date date1, final Date date2) {
		Calendar cal1 = new GregorianCalendar();
		Calendar cal2 = new GregorianCalendar();
		cal1.setTime(date1);
		cal2.setTime(date2);
		return cal1.compareTo(cal2);
	}

	/**
	 * Both strings must follow the parseDateTime layout. With milliseconds zeroed, equal strings
	 * give 0 even when they are parsed at different moments.
	 */
	public static int compareDateStrings(final String date1, final String date2) {
		Calendar cal1 = new GregorianCalendar();
		Calendar cal2 = new GregorianCalendar();
		cal1.setTime(parseDateTime(date1));
		cal2.setTime(parseDateTime(date2));
		cal1.set(Calendar.MILLISECOND, 0);
		cal2.set(Calendar.MILLISECOND, 0);
		return cal1.compareTo(cal2);
	}

	public static final String formatDateLocalized(final Date date, final String format, final Locale locale) {
		if (date == null) {
			return "";
		}
		return getSimpleDateFormat(format, locale).format(date);
	}
	
	/**
	 * Uses the ICU formatter with the default locale; when parsing fails it prints the stack trace
	 * and returns null.
	 */
	public static Date parseDateWithPattern(final String date, final String pattern) {
		com.ibm.icu.text.SimpleDateFormat sdf = getPersianDateFormat(pattern, (Locale)null);
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Passes year, zero-based month and day through CalendarDate.fromGregorian and prints y/MM/dd
	 * HH:mm:ss. Every part except the year is padded to two digits, so a month of 6 from pc
	 * becomes "07"; the time fields come unconverted from cal.
	 */
	public static String formatPersianDateTime(Date d){
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		
		CalendarDate.DateParts pc = CalendarDate.fromGregorian(new CalendarDate.DateParts(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));
		return pc.getYear() + "/" + app.common.TextUtils.padWithZeros(""+(pc.getMonth() + 1), 2, app.common.PadSide.LEFT) + "/" + app.common.TextUtils.padWithZeros(""+pc.getDay(), 2, app.common.PadSide.LEFT)
					+" "+app.common.TextUtils.padWithZeros(""+cal.get(Calendar.HOUR_OF_DAY), 2, app.common.PadSide.LEFT) +":"
					+app.common.TextUtils.padWithZeros(""+cal.get(Calendar.MINUTE), 2, app.common.PadSide.LEFT)+":"
					+app.common.TextUtils.padWithZeros(""+cal.get(Calendar.SECOND), 2, app.common.PadSide.LEFT);

	}
	
	/**
	 * Installs a fresh CalendarDate on the shared cached formatter before each format, so the
	 * pattern fields are computed in that calendar, and the calendar stays on the formatter
	 * afterwards.
	 */
	public static String formatPersianDate(final Date date, final String format, final Locale locale) {
		SimpleDateFormat df = getGregorianFormat(format, locale);
		Calendar cal = new CalendarDate();
		cal.setTime(date);
		df.setCalendar(cal);
		return df.format(date);
	}
	
	//Gregorian Date Format
	private static SimpleDateFormat getGregorianFormat(final String pattern, final Locale locale) {
		return (SimpleDateFormat) getCachedGregorianFormat(pattern, locale, true);
	}
	
	/**
	 * Always builds java.text.SimpleDateFormat. The flag only changes the key, so formatDate
	 * ("…false") and formatPersianDate ("…true") get separate instances and the setCalendar call
	 * does not reach formatDate's formatter.
	 */
	private static Object getCachedGregorianFormat(final String pattern, final Locale locale, final boolean persian) {
		String key = locale != null ? pattern + locale.toString() : pattern;
		key += persian;

		if (formatCache.get(key) == null) {
			if (locale != null) {
				formatCache.put(key, new SimpleDateFormat(pattern, locale));
			} else {
				formatCache.put(key, new SimpleDateFormat(pattern));
			}
		}
		return formatCache.get(key);
	}


	/**
	 * Builds a new formatter on every call. A null pattern or date throws NullPointerException,
	 * and an invalid pattern throws IllegalArgumentException.
	 */
	public static String formatDateWithPattern(final Date date, final String pattern) throws NullPointerException, IllegalArgumentException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static void main(String[] args) {

		System.out.println(DateUtils.formatPersianDateTime(DateUtils.parseDateWithPattern("14000720", "yyyyMMdd")));
	}
	
	
	private String formatYearLabel(final Date date) {
		Calendar cal = new CalendarDate();
		cal.setTime(date);
		int month = 2;
		int day = 5;
		return String.valueOf(cal.get(Calendar.YEAR)) + "/" + String.valueOf(month) + "/" + String.valueOf(day);
	}
	
	public static final int BEFORE = -1;
	public static final int AFTER = 1;
	public static final int EQUAL = 0;	
	
}
