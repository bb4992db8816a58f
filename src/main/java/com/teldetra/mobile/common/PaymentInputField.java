/*
 * Pairs each request value with its IsoField and a required flag. Only RECEIVER_IBAN uses the
 * one-argument constructor, so only it keeps the initializer's true.
 */
package com.teldetra.mobile.common;

/**
 * External IBAN inquiry request: the receiver's IBAN, the payment id and the amount.
 */
public enum PaymentInputField implements FieldDescriptor {
	RECEIVER_IBAN(IsoField.IBAN),
	PEYMENT_ID(IsoField.ACH_PAYMENT_ID, false),
	AMOUNT(IsoField.AMOUNT, false);

	private IsoField field;
	private boolean required = true;

	PaymentInputField(IsoField field) {
		this.field = field;
	}

	PaymentInputField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
}
