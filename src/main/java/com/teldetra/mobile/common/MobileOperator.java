/*
 * Maps mobile operators to two-digit string codes and back.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum MobileOperator implements Serializable {

	MTN("00"),
	MCI("01"),
	RIGHTEL("02"),
	TALYA("03");

	private MobileOperator(String code) {
		this.code = code;
	}

	private String code;

	public String getCode() {
		return code;
	}

	public String getName() {
		return this.name();
	}

	/**
	 * Returns null for an unmatched or null code, for example "04", so callers must check the
	 * result.
	 */
	public static MobileOperator fromCode(String code) {
		for (MobileOperator value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
