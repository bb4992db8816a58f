/*
 * Lists the fields of a recurring service record, which has the same layout as a recurring payment
 * but is led by a required REC_SERVICE_ID. Schedule, accounts and amount are required; the payment
 * number and reason code are optional.
 */
package com.teldetra.mobile.common;

public enum RecurringServiceField implements FieldDescriptor {
	REC_SERVICE_ID(IsoField.REC_SERVICE_ID, true), 
	FREQUENCY(IsoField.FREQUENCY, true),
	PAYMENT_START_DATE(IsoField.DATE_TIME, true), 
	TOTAL_INSTALLMENT(IsoField.INSTALLMENT_COUNT, true), 
	SRC_ACCOUNT(IsoField.ACCOUNT_NO, true), 
	DEST_IBAN(IsoField.IBAN, true), 
	AMOUNT(IsoField.AMOUNT, true), 
	PAYMENT_NO(IsoField.ACH_PAYMENT_ID), 
	PAYMENT_REASON_CODE(IsoField.PAYMENT_CODE, false), 
	;

	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Marks the field optional, as for PAYMENT_NO.
	 */
	private RecurringServiceField(IsoField isoField) {
		field = isoField;
		required = false;
	}

	private RecurringServiceField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
