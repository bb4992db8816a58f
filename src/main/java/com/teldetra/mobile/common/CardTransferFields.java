/*
 * Lists the fields of a card-to-card transfer: source card in minimal form, destination card,
 * CVV2, second password, expiry, amount, local date-time and source account.
 */
package com.teldetra.mobile.common;

public enum CardTransferFields implements FieldDescriptor {
	SOURCE_CARD(IsoField.CARD_NO_MINIMAL),
	DESTINATION_CARD(IsoField.CARD_NO),
	CVV2(IsoField.CVV),
	PIN2(IsoField.PASSWORD),
	EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE),
	AMOUNT(IsoField.AMOUNT),
	LOCAL_TRANSACTION_DATE_TIME(IsoField.LOCAL_TRANSACTION_DATE_TIME),
	SOURCE_ACCOUNT(IsoField.ACCOUNT_NO);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	/**
	 * Always false, so none of these fields is reported as mandatory, although each constant was
	 * built with required set to true.
	 */
	@Override public boolean isRequired() {
		return false;
	}

	CardTransferFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	CardTransferFields(IsoField field) {
		this.field = field;
		required = true;
	}
}
