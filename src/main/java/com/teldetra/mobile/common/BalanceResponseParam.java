/*
 * Field descriptors for a balance response, each pairing a name with an IsoField and the flag that
 * isRequired returns.
 */
package com.teldetra.mobile.common;

public enum BalanceResponseParam implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	DOC_NO(IsoField.DOC_NO),
	DATE_TIME(IsoField.DATE_TIME,false),
	BALANCE(IsoField.AMOUNT,false),
	EXTERNAL_REF_NO(IsoField.EXTERNAL_REF_NO,false);
    
    /**
     * Stays true for the one-argument constants RESULT_CODE, RQUID and DOC_NO; the other three
     * pass false.
     */
    private boolean optional = true;
	private IsoField key;

	BalanceResponseParam(final IsoField key) {
		this.key = key;
	}

	BalanceResponseParam(final IsoField key, final boolean optional) {
		this.key = key;
		this.optional = optional;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return optional;
	}

}
