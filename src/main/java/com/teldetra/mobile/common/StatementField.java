/*
 * Ties statement fields to IsoFields; all four are built with one argument, so isRequired is true
 * for each.
 */
package com.teldetra.mobile.common;

public enum StatementField implements FieldDescriptor {
	/**
	 * ACCOUNT_BALANCE and AMOUNT both map to IsoField.AMOUNT.
	 */
	CREDIT_DEBIT(IsoField.CREDIT_DEBIT), DATE_TIME(IsoField.DATE_TIME), ACCOUNT_BALANCE(IsoField.AMOUNT), AMOUNT(
			IsoField.AMOUNT);

	@Override
	public IsoField getField() {
		return code;
	}

	@Override
	public boolean isRequired() {
		return isEncrypted;
	}

	private boolean isEncrypted = true;

	private IsoField code;

	private StatementField(IsoField code) {
		this.code = code;
	}

	private StatementField(IsoField code, boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
		this.code = code;
	}

}
