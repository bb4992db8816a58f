/*
 * Describes the fields of an account statement request, each constant pairing an IsoField with a
 * presence flag; only ACCOUNT_NO is mandatory.
 */
package com.teldetra.mobile.common;

public enum AccountStatementRequestFields implements FieldDescriptor {
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	NO_OF_TRANSACTIONS(IsoField.NO_OF_TRANSACTIONS, false),
	/**
	 * START_DATE and END_DATE map to the same IsoField.DATE_TIME, so only the constant tells the
	 * two bounds apart.
	 */
	START_DATE(IsoField.DATE_TIME, false),
	END_DATE(IsoField.DATE_TIME, false),
	CREDIT_DEBIT(IsoField.CREDIT_DEBIT, false);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	AccountStatementRequestFields(IsoField field) {
		this.field = field;
		required = true;
	}

	AccountStatementRequestFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
