/*
 * Maps charge types to string codes, and fromCode resolves a code back to a type with UNKNOWN as
 * the fallback.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum ChargeType  implements Serializable{

	NORMAL_CHARGE("1"),WOW_CHARGE("2"),UNKNOWN("99");
	ChargeType(String code) {
		this.code = code;
	}

	private String code;

	/**
	 * Compares by exact string match: "2" gives WOW_CHARGE and "5" gives UNKNOWN. A null code
	 * throws NullPointerException.
	 */
	public static ChargeType fromCode(String code) {
		for (ChargeType type : ChargeType.values()) {
			if (code.equals(type.getCode())) return type;
		}
		return UNKNOWN;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
