/*
 * Describes a balance response: result code and request id are mandatory, while BALANCE, carried
 * in IsoField.AMOUNT, is optional.
 */
package com.teldetra.mobile.common;

public enum BalanceResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	BALANCE(IsoField.AMOUNT, false);

	/**
	 * Defaults to true because the one-argument constructor leaves it untouched and still has to
	 * yield a mandatory field.
	 */
	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	BalanceResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	BalanceResponseFields(IsoField field) {
		this.field = field;
	}
}
