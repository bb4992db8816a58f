/*
 * Describes a loan payment request: only FIRST_INSTALLMENT_INDEX is mandatory, while customer
 * number, maximum installment count and payment id are optional.
 */
package com.teldetra.mobile.common;

public enum LoanPaymentRequestFields implements FieldDescriptor {
	CUSTOMER_NO(IsoField.CUSTOMER_ID, false),
	MAX_INSTALLMENT_COUNT(IsoField.MAX_INSTALLMENT_COUNT, false),
	PAYMENT_ID(IsoField.LOAN_PAYMENT_ID, false),
	FIRST_INSTALLMENT_INDEX(IsoField.LOAN_INSTALLMENT_FIRST_INDEX);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	/**
	 * The one-argument form always marks the field mandatory.
	 */
	LoanPaymentRequestFields(IsoField field) {
		this.field = field;
		required = true;
	}

	LoanPaymentRequestFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
