/*
 * Describes a loan installments response: result code and request id are mandatory, while the
 * installments information block is optional.
 */
package com.teldetra.mobile.common;

public enum LoanInstallmentsResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	LOAN_INSTALLMENTS_INFORMATION(IsoField.LOAN_INSTALLMENTS_INFORMATION, false);

	private IsoField field;
	private boolean required;

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * The one-argument form sets required to true itself, since the field starts false.
	 */
	LoanInstallmentsResponseFields(IsoField field) {
		this.field = field;
		required = true;
	}

	LoanInstallmentsResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
