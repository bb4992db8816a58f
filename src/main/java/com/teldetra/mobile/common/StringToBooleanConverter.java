/*
 * Parses text into a Boolean through one shared, lazily created instance.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;

public class StringToBooleanConverter implements Converter<Boolean,String>
{
	private static StringToBooleanConverter instance;

	private StringToBooleanConverter()
	{
	}

	public static StringToBooleanConverter getInstance()
	{
		if (instance == null)
		{
			instance = new StringToBooleanConverter();
		}
		return instance;
	}

	@Override
	public Boolean convert(String source)
	{ 
		// Blank or null input gives null, not false; otherwise Boolean.valueOf gives true only for
		// "true" in any case, so "TRUE" gives true and "yes" gives false.
		if(TextUtils.isNotBlank(source))
		{
			return Boolean.valueOf(source);	
		}
		return null;
	}
}
