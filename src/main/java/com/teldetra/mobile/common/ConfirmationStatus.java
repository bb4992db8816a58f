/*
 * Defines confirmation states with integer values, plus two lookups: one by name and one by value.
 */
package com.teldetra.mobile.common;

public enum ConfirmationStatus {
	UNKNOWN (0),
	IGNORED(1),
	CONFIRMED(2),
	CONFIRMED_AND_UPDATED(3);

	ConfirmationStatus(int value) {
		this.value = value;
	}

	int value;

	/**
	 * Matches the exact, case-sensitive constant name, so "confirmed" gives UNKNOWN. A null name
	 * throws NullPointerException.
	 */
	public static ConfirmationStatus fromName(String name) {
		for (ConfirmationStatus status : values()) {
			if (name.equals(status.name()))
				return status;
		}
		return UNKNOWN;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Unlike fromName, returns null rather than UNKNOWN when no constant has the value, for
	 * example 7.
	 */
	public static ConfirmationStatus fromValue(int val) {
		for (ConfirmationStatus status : values()) {
			if (status.getValue() == val)
				return status;
		}
		return null;
	}
}
