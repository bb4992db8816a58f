/*
 * Turns a Frequency into the text of its ordinal, so the first constant gives "0". A null input
 * gives an empty string.
 */
package com.teldetra.mobile.common;

import app.common.Frequency;

/**
 * Converter's first type argument is the result and the second is the input, as convert shows.
 */
public class OrdinalToStringConverter implements Converter<String,Frequency>
{
	private static OrdinalToStringConverter instance;

	public static OrdinalToStringConverter getInstance()
	{
		if (instance == null)
		{
			instance = new OrdinalToStringConverter();
		}
		return instance;
	}

	@Override
	public String convert(Frequency source)
	{
		if(source !=null )
		{
			return String.valueOf(source.ordinal());
		}
		return "";
	}
}
