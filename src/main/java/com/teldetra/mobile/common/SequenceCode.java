/*
 * Five sequence constants, each carrying a two-digit code from 01 to 05.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum SequenceCode implements Serializable {

	ONE("01"), TWO("02"), THREE("03"), FOUR("04"), FIVE("05");
	
	private String code;

	SequenceCode(final String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name();
	}
	
 	/**
 	 * Linear search over the codes; any code not listed, such as "06" or null, makes it return
 	 * null.
 	 */
 	public static SequenceCode fromCode(final String code) {
		for (SequenceCode item : SequenceCode.values()) {
			if (item.getCode().equals(code)) {
				return item;
			}
		}
		return null;
	}
}
