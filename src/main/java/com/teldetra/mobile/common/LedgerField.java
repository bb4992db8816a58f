/*
 * Ties the fields of a ledger result message to their IsoFields; isRequired returns false for
 * every constant, whatever flag was passed.
 */
package com.teldetra.mobile.common;

public enum LedgerField implements FieldDescriptor {
	/**
	 * LEDGER_BALANCE shares the generic IsoField.AMOUNT and TICKET_EXPIRATION_DATE the generic
	 * IsoField.DATE.
	 */
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), LEDGER_BALANCE(IsoField.AMOUNT, false), TICKET_EXPIRATION_DATE(
			IsoField.DATE, false), TICKET_STAN(IsoField.DATA_RECORD, false)

	;

	@Override
	public IsoField getField() {
		return code;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	private boolean isEncrypted = true;

	private IsoField code;

	private LedgerField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private LedgerField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
