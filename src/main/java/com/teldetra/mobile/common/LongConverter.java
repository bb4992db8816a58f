/*
 * Turns text into a Long through one lazily created instance. Text that TextUtils.isNotBlank
 * rejects yields null, "42" yields 42L, and non-numeric text makes Long.valueOf throw
 * NumberFormatException.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;

public class LongConverter implements Converter<Long, String> {
	
	private static LongConverter instance;
	
	private LongConverter(){}
	
	public static LongConverter getInstance(){
		if(instance == null){
			instance = new LongConverter();
		}
		return instance;
	}
	
	@Override
	public Long convert(String from) {
		if(TextUtils.isNotBlank(from)){
			return Long.valueOf(from);
		}
		return null;
	}
}
