/*
 * Describes a scheduled transfer request: id, source and destination accounts, amount, installment
 * count, start date and frequency, all mandatory. Both accounts map to IsoField.ACCOUNT_NO, so
 * only the constant tells source from destination.
 */
package com.teldetra.mobile.common;

public enum ScheduledTransferFields implements FieldDescriptor {
	REC_XFER_ID(IsoField.REC_XFER_ID), SRC_ACCOUNT(IsoField.ACCOUNT_NO), DEST_ACCOUNT(IsoField.ACCOUNT_NO),
	AMOUNT(IsoField.AMOUNT), INSTALLMENT_COUNT(IsoField.INSTALLMENT_COUNT), PAYMENT_START_DATE(IsoField.DATE_TIME),
	FREQUENCY(IsoField.FREQUENCY);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	ScheduledTransferFields(IsoField field) {
		this.field = field;
		required = true;
	}
	ScheduledTransferFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
