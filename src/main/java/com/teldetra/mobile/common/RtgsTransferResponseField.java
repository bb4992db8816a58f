/*
 * Describes the reply to a transfer: result code, request id and follow-up code, then the balance
 * carried in IsoField.AMOUNT. Read through MessageParser, FOLLOWUP_CODE is token 2 and BALANCE
 * token 3.
 */
package com.teldetra.mobile.common;

/**
 * Response fields read by ordinal. BALANCE alone is optional; the rest are required through the
 * field initializer.
 */
public enum RtgsTransferResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	FOLLOWUP_CODE(IsoField.RTGS_FOLLOWUP_CODE),
	BALANCE(IsoField.AMOUNT, false);

	private IsoField column;
	private boolean required = true;

	private RtgsTransferResponseField(IsoField column) {
		this.column = column;
	}

	@Override
	public IsoField getField(){
		return column; 
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private RtgsTransferResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
