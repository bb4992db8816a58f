/*
 * Lists the fields of a balance response, each bound to an IsoField and a required flag; only
 * RESULT_CODE and RQUID are required.
 */
package com.teldetra.mobile.common;

public enum BalanceField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), 
	RQUID(IsoField.RQUID), 
	REF_NO(IsoField.BILL_PAYMENT_REF_NO, false), 
	DATE_TIME(IsoField.DATE_TIME, false), 
	BALANCE(IsoField.AMOUNT, false), 
	;
	
	private IsoField field;
	/**
	 * Starts true, so the one-argument constructor yields a required field.
	 */
	private boolean required = true;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	private BalanceField(IsoField isoField) {
		field = isoField;
	}

	private BalanceField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
