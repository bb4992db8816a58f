/*
 * Numbers three loan kinds with the codes 1, 2 and 3.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum LoanType implements Serializable {
	LOAN_MAIN(1),
	LOAN_GUARANTEED(2),
	LOAN_DETAIL(3);
	
	private int code;
	
	private LoanType(int code){
		this.code = code;
	}
	
	public static LoanType fromCode(int code){
		for (LoanType type : values()) {
			if (code == type.getCode()) {
				return type;
			}
		}
		// Any unmatched code, for example 0 or 7, yields LOAN_MAIN rather than null.
		return LOAN_MAIN;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The code is stored on the shared constant, so later fromCode lookups match the new value.
	 */
	public void setCode(int code) {
		this.code = code;
	}
}
