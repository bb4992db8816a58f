package com.teldetra.mobile.common;

/**
 * Processing states whose string codes "0" to "4" equal their ordinals written as text.
 */
public enum ProcessingStatus {
	NOT_PROCESSED("0"), IN_PROGRESS("1"), RETRY("2"), COMPLETED("3"), FORCED_COMPLETION("4");

	String code;

	ProcessingStatus(String code) {
		this.code = code;
	}

	/**
	 * An unknown or null code returns null.
	 */
	public static ProcessingStatus fromCode(String code) {
		for (ProcessingStatus psStatus : values()) {
			if (psStatus.getCode().equals(code)) {
				return psStatus;
			}
		}
		return null;
	}

	

	public String getCode() {
		return this.code;
	}


	/**
	 * Out-of-range ordinals such as 7 or -1 return NOT_PROCESSED rather than null.
	 */
	public static ProcessingStatus fromOrdinal(int ordinal) {
		for (ProcessingStatus psStatus : values()) {
			if (ordinal == psStatus.ordinal()) {
				return psStatus;
			}
		}
		return NOT_PROCESSED;
	}


	/**
	 * The index is the ordinal, so reordering the constants changes the index values and what
	 * fromOrdinal returns.
	 */
	public int getIndex() {
		return this.ordinal();
	}

}
