/*
 * Lists the fields of a scheduled facility payment, each bound to an IsoField and a required flag;
 * the schedule, source account, amount and payment number are required, while the owner names and
 * facility type are optional.
 */
package com.teldetra.mobile.common;

public enum FacilityPaymentField implements FieldDescriptor {
	FREQUENCY(IsoField.FREQUENCY, true),
	/**
	 * The start date reuses DATE_TIME, a 14-wide field.
	 */
	PAYMENT_START_DATE(IsoField.DATE_TIME, true),
	TOTAL_INSTALLMENT(IsoField.INSTALLMENT_COUNT, true), 
	SRC_ACCOUNT(IsoField.ACCOUNT_NO, true), 
	AMOUNT(IsoField.AMOUNT, true), 
	PAYMENT_NO(IsoField.FACILITY_PAYMENT_NO, true), 
	FACILITY_OWNER_FIRST_NAME(IsoField.FACILITY_OWNER_FIRST_NAME, false), 
	FACILITY_OWNER_LAST_NAME(IsoField.FACILITY_OWNER_LAST_NAME, false), 
	FACILITY_TYPE_DESC(IsoField.FACILITY_TYPE_DESC, false), 
	;

	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	private FacilityPaymentField(IsoField isoField) {
		field = isoField;
		required = false;
	}

	private FacilityPaymentField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
