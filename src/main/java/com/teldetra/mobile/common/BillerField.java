/*
 * Lists the fields of a biller response, each bound to an IsoField and a required flag; the date,
 * company code and name fields are optional, the rest required.
 */
package com.teldetra.mobile.common;

public enum BillerField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), 
	RQUID(IsoField.RQUID), 
	DATE_TIME(IsoField.DATE_TIME, false), 
	COMPANY_CODE(IsoField.COMPANY_CODE, false), 
	PERSIAN_BILLER_NAME(IsoField.PERSON_PERSIAN_FAMILY, false), 
	ENGLISH_BILLER_NAME(IsoField.PERSON_PERSIAN_FAMILY, false), 
	BILL_ID(IsoField.BILL_NO), 
	PAYMENT_ID(IsoField.PAYMENT_NO),
	AMOUNT(IsoField.AMOUNT), 
	;
	
	private IsoField field;
	/**
	 * Starts true and is overridden only by the two-argument constructor.
	 */
	private boolean required = true;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	private BillerField(IsoField isoField) {
		field = isoField;
	}

	private BillerField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
