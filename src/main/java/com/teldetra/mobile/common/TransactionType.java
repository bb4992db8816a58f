/*
 * Maps transaction kinds to one-character codes and back, and looks them up by name.
 */
package com.teldetra.mobile.common;

public enum TransactionType {
	PAYMENT("0"), FUND_TRANSFER("1"), GET_BALANCE("2");

	String code;

	TransactionType(String code) {
		this.code = code;
	}

	/**
	 * Returns null when no code matches, including for null input, so "2" gives GET_BALANCE and
	 * "9" gives null.
	 */
	public static TransactionType fromCode(String code) {
		for (TransactionType type : TransactionType.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Unknown names fall back to FUND_TRANSFER, so "REFUND" gives FUND_TRANSFER; a null name
	 * throws NullPointerException.
	 */
	public static TransactionType fromName(String name) {
		for (TransactionType type : TransactionType.values()) {
			if (name.equals(type.name())) {
				return type;
			}
		}
		return FUND_TRANSFER;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name();
	}
}
