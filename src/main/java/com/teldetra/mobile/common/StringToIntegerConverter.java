/*
 * Parses decimal text into an Integer through one shared, lazily created instance.
 */
package com.teldetra.mobile.common;

public class StringToIntegerConverter implements Converter<Integer,String>
{
	private static StringToIntegerConverter instance;

	private StringToIntegerConverter()
	{
	}

	public static StringToIntegerConverter getInstance()
	{
		if (instance == null)
		{
			instance = new StringToIntegerConverter();
		}
		return instance;
	}

	@Override
	public Integer convert(String source)
	{
		// There is no trimming or null check, so null, " 7" or "12a" throw NumberFormatException.
		return Integer.valueOf(source);
	}
}
