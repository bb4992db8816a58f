/*
 * Lists the fields of a card transfer request; both cards use the full IsoField.CARD_NO, and
 * isRequired returns each constant's stored flag, so every field except PIN2 is mandatory.
 */
package com.teldetra.mobile.common;

public enum CardTransferRequestFields implements FieldDescriptor {
	SOURCE_CARD(IsoField.CARD_NO),
	DESTINATION_CARD(IsoField.CARD_NO),
	CVV2(IsoField.CVV),
	// optional: the card inquiry goes out before the second password is typed
	PIN2(IsoField.PASSWORD, false),
	EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE),
	AMOUNT(IsoField.AMOUNT),
	LOCAL_TRANSACTION_DATE_TIME(IsoField.LOCAL_TRANSACTION_DATE_TIME);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	CardTransferRequestFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	CardTransferRequestFields(IsoField field) {
		this.field = field;
		required = true;
	}
}
