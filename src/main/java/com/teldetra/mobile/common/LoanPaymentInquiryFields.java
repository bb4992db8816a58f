/*
 * Describes a loan payment inquiry in which only SERVICE_TYPE is mandatory; customer number, date
 * range and payment id are optional, and FROM_DATE and TO_DATE share IsoField.DATE.
 */
package com.teldetra.mobile.common;

public enum LoanPaymentInquiryFields implements FieldDescriptor {
	CUSTOMER_NO(IsoField.CUSTOMER_ID, false),
	FROM_DATE(IsoField.DATE, false),
	TO_DATE(IsoField.DATE, false),
	PAYMENT_ID(IsoField.LOAN_PAYMENT_ID, false),
	SERVICE_TYPE(IsoField.LOAN_SERVICE_TYPE);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	LoanPaymentInquiryFields(IsoField field) {
		this.field = field;
		required = true;
	}

	LoanPaymentInquiryFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
