/*
 * Declares the fields of an account-based bill request, each wrapping an IsoField and a flag
 * saying whether it must be present.
 */
package com.teldetra.mobile.common;

public enum AccountBillField implements FieldDescriptor {
	ACCOUNT_NO(IsoField.ACCOUNT_NO), 
	AMOUNT(IsoField.AMOUNT), 
	BILL_ID(IsoField.BILL_NO, false), 
	PAYMENT_NO(IsoField.PAYMENT_NO, false), 
	BILL_TYPE(IsoField.BILL_TYPE, false);

	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * One-argument form marks the field required, as for ACCOUNT_NO and AMOUNT.
	 */
	private AccountBillField(IsoField isoField) {
		field = isoField;
		required = true;
	}

	private AccountBillField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
