/*
 * Lists the fields of a card password inquiry: card number, CVV2, expiry date, amount and request
 * type, plus a source account and destination card that their constructors mark optional.
 */
package com.teldetra.mobile.common;

public enum CardPasswordInquiryFields implements FieldDescriptor {
	SOURCE_CARD(IsoField.CARD_NO_MINIMAL),
	CVV2(IsoField.CVV),
	EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE),
	AMOUNT(IsoField.AMOUNT),
	CARD_PASSWORD_INQ_REQUEST_TYPE(IsoField.CARD_PASSWORD_INQ_REQUEST_TYPE),
	SOURCE_ACCOUNT(IsoField.ACCOUNT_NO, false),
	DESTINATION_CARD(IsoField.CARD_NO, false);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	/**
	 * Answers false for every constant, so callers never see the stored required flags.
	 */
	@Override public boolean isRequired() {
		return false;
	}

	CardPasswordInquiryFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	CardPasswordInquiryFields(IsoField field) {
		this.field = field;
		required = true;
	}
}
