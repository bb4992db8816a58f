/*
 * Describes a loan information response: result code and request id are mandatory, and the flags
 * allow the loan information block to be absent.
 */
package com.teldetra.mobile.common;

public enum LoanInfoResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	LOAN_INFORMATION(IsoField.LOAN_INFORMATION, false);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	/**
	 * The one-argument form sets required to true, because this enum's field has no initializer.
	 */
	LoanInfoResponseFields(IsoField field) {
		this.field = field;
		required = true;
	}

	LoanInfoResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
