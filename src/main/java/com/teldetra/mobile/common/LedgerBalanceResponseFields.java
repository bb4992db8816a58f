/*
 * Describes a ledger balance response: mandatory result code and request id, plus an optional
 * LEDGER_BALANCE carried in IsoField.AMOUNT.
 */
package com.teldetra.mobile.common;

public enum LedgerBalanceResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	LEDGER_BALANCE(IsoField.AMOUNT, false);

	/**
	 * True by default, since the one-argument constructor does not set it.
	 */
	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	LedgerBalanceResponseFields(IsoField field) {
		this.field = field;
	}

	LedgerBalanceResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
