/*
 * Describes a transfer request as four FieldDescriptor constants: source and destination account,
 * amount and payment number. Each one gives its required flag explicitly.
 */
package com.teldetra.mobile.common;

/**
 * Transfer request fields. Only the payment number is optional.
 */
public enum TransferAddField implements FieldDescriptor {
	
	SRC_ACCOUNT(IsoField.ACCOUNT_NO, true),
	/**
	 * Shares IsoField.ACCOUNT_NO with SRC_ACCOUNT, so source and destination differ only by the
	 * constant.
	 */
	DEST_ACCOUNT(IsoField.ACCOUNT_NO, true),
	/**
	 * If read through MessageParser, AMOUNT is token 2 and PAYMENT_NUMBER token 3.
	 */
	AMOUNT(IsoField.AMOUNT, true),
	PAYMENT_NUMBER(IsoField.PAYMENT_NO, false);

	TransferAddField(IsoField field) {
		this.field = field;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	private IsoField field;

	@Override
	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	TransferAddField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
