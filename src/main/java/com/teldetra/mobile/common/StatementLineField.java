/*
 * Ties the fields of one statement line to IsoFields; the first four report isRequired true,
 * PERSIAN_DESC and LATIN_DESC false.
 */
package com.teldetra.mobile.common;

public enum StatementLineField implements FieldDescriptor {
	CREDIT_DEBIT(IsoField.CREDIT_DEBIT), DATE_TIME(IsoField.DATE_TIME), ACCOUNT_BALANCE(IsoField.AMOUNT), AMOUNT(
			IsoField.AMOUNT), PERSIAN_DESC(IsoField.STATEMENT_PERSIAN_DESC, false), LATIN_DESC(
					IsoField.STATEMENT_LATIN_DESC, false)

	;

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

	private StatementLineField(IsoField code) {
		// The flag is left at its initializer, true.
		this.code = code;
	}

	private StatementLineField(IsoField code, boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
		this.code = code;
	}

}
