/*
 * Describes the reply to a facility payment as its two header fields, result code and request id.
 * Neither constant passes a flag, so both are required. Read through MessageParser, RESULT_CODE is
 * token 0 and RQUID token 1.
 */
package com.teldetra.mobile.common;

/**
 * fields which are returned in responses. service clients must take care of
 * desired services except to above fields.<br/>
 */
public enum FacilityPaymentResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);
	
	/**
	 * Starts true, so constants made with the one-argument constructor are required; the
	 * two-argument form overrides it.
	 */
	private boolean required=true;

	private IsoField field;
	private FacilityPaymentResponseField(IsoField field) {
		this.field=field;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
	private FacilityPaymentResponseField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
