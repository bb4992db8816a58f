/*
 * Account states as enum constants, looked up from an int by their declaration position.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum AccountStatus implements Serializable {
	ACTIVE(0), INACTIVE(1), DELETED(2),UNKNOWN(99);

	private int code;

	private AccountStatus(int code) {
		this.code = code;
	}

	public int getOrdinal() {
		return this.ordinal();
	}

	/**
	 * Matches on position, not on the constructor code, so 3 and 99 both yield UNKNOWN.
	 */
	public static AccountStatus fromOrdinal(int ordinal) {
		for (AccountStatus value : values()) {
			if (ordinal == value.ordinal()) {
				return value;
			}
		}
		return UNKNOWN;
	}

}
