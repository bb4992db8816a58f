/*
 * Lists the fields of a recurring payment request, each wrapping an IsoField and a required flag;
 * the schedule, source account, destination IBAN and amount are required.
 */
package com.teldetra.mobile.common;

public enum RecurringPaymentField implements FieldDescriptor {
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
	 * Marks the field optional; PAYMENT_NO is built through it.
	 */
	private RecurringPaymentField(IsoField isoField) {
		field = isoField;
		required = false;
	}

	private RecurringPaymentField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
