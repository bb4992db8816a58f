/*
 * Describes a card account response as three required IsoField keys: result code, request id and
 * the card-based extended account.
 */
package com.teldetra.mobile.common;

public enum CardAccountResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), CARD_BASED_EXTENDED_ACCOUNT(IsoField.CARD_BASED_EXTENDED_ACCOUNT);

	/**
	 * Stays true for every constant, since each uses the one-argument constructor.
	 */
	private boolean required = true;

	private CardAccountResponseField(IsoField field) {
		this.key = field;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private CardAccountResponseField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
