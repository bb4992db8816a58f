/*
 * Lists the fields of a scheduled fund transfer: the schedule parameters, which are required, and
 * the compound ACH transfer list, which is optional.
 */
package com.teldetra.mobile.common;

public enum FundTransferField implements FieldDescriptor {
	FREQUENCY(IsoField.FREQUENCY, true),
	PAYMENT_START_DATE(IsoField.DATE_TIME, true),
	TOTAL_INSTALLMENT(IsoField.INSTALLMENT_COUNT, true), 
	ACH_FUND_TRANSFER_LIST(IsoField.ACH_FUND_TRANSFER_LIST), 
	;

	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Marks the field optional; used by ACH_FUND_TRANSFER_LIST.
	 */
	private FundTransferField(IsoField isoField) {
		field = isoField;
		required = false;
	}

	private FundTransferField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
