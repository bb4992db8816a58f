/*
 * Field descriptors for a card fund transfer response, each naming an IsoField and the flag that
 * isRequired returns.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum CardFundTransferParam implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	
	BALANCE(IsoField.AMOUNT,false),
    CARD_FUND_TRANSFER_RESPONSES(IsoField.CARD_FUND_TRANSFER_RESPONSES,false);
	
	private IsoField key;
	private boolean optional;

	CardFundTransferParam(final IsoField key, final boolean optional) {
		this.key = key;
		this.optional = optional;
	}

	/**
	 * The one-argument constants, RESULT_CODE and RQUID, get true; BALANCE and
	 * CARD_FUND_TRANSFER_RESPONSES pass false explicitly.
	 */
	CardFundTransferParam(final IsoField key) {
		this.key = key;
		this.optional = true;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return optional;
	}

}
