/*
 * Describes a payment reason, a code and its description, as two FieldDescriptor constants. Their
 * IsoField and flag are read through getField and isRequired.
 */
package com.teldetra.mobile.common;

public enum PaymentReasonField implements FieldDescriptor {
	/**
	 * Payment code and description are both optional; neither constant uses the one-argument
	 * constructor.
	 */
	PAYMENT_CODE(IsoField.PAYMENT_CODE, false), PAYMENT_DESCRIPTION(IsoField.PAYMENT_DESCRIPTION, false);

	private PaymentReasonField(IsoField field) {
		this.key = field;
		required = true;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private boolean required;

	private PaymentReasonField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
