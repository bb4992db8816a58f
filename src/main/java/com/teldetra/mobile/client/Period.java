package com.teldetra.mobile.client;

/**
 * A class for representing various value representing periodic account summary
 * reference.
 */
public enum Period {
	BALANCE_BY_SMS("01"), // mojoodi hesab az tariq payamak
	STATEMENT_BY_FAX("02"), // sourat hesab az tariq fax
	STATEMENT_BY_EMAIL("03"), // sourat hesab az tariq email
	RETURNED_CHEQUE("04"), // chakhe bar gashte
	UNKNOWN("99");

	String code;

	/**
	 * Constructor. private default.
	 */
	Period(String code) {
		this.code = code;
	}
	
	/**
	 * Exact match; a null or unmatched code gives UNKNOWN, never null.
	 */
	public static Period findByCode( String code ){
		for( Period per : values() ){
			if( per.getCode().equals(code))
				return per;
		}
		
		return UNKNOWN;
	}
	
	public String getCode() {
		return code;
	}

	/**
	 * Changes the shared constant for every caller, and lookups by the old code then fail.
	 */
	public void setCode(String code) {
		this.code = code;
	}
}
