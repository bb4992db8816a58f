/*
 * Describes a stored transfer schedule: id, both accounts, amount and frequency are mandatory,
 * while start and next payment dates and total and paid installment counts are optional. Pairs of
 * constants share DATE_TIME and INSTALLMENT_COUNT, so only the constant tells each pair apart.
 */
package com.teldetra.mobile.common;

public enum TransferScheduleFields implements FieldDescriptor {
	REC_XFER_ID(IsoField.REC_XFER_ID), SRC_ACCOUNT(IsoField.ACCOUNT_NO), DEST_ACCOUNT(IsoField.ACCOUNT_NO),
	AMOUNT(IsoField.AMOUNT), FREQUENCY(IsoField.FREQUENCY),
	PAYMENT_START_DATE(IsoField.DATE_TIME, false), NEXT_PAYMENT_DATE(IsoField.DATE_TIME, false),
	TOTAL_INSTALMENT(IsoField.INSTALLMENT_COUNT, false), PAYED_INSTALMENT_COUNT(IsoField.INSTALLMENT_COUNT, false);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	TransferScheduleFields(IsoField field) {
		this.field = field;
	}
	TransferScheduleFields(IsoField field, boolean required) {
		this.required = required;
		this.field = field;
	}
}
