/*
 * RESULT_CODE and RQUID pass true explicitly. PICHACK_CHEQUE_INQUIRY_RS uses the one-argument
 * constructor and keeps the initializer's false, so only the response payload is optional.
 */
package com.teldetra.mobile.common;

public enum PichackChequeInquiryField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE, true),
	RQUID(IsoField.RQUID, true),
	PICHACK_CHEQUE_INQUIRY_RS(IsoField.PICHACK_CHEQUE_INQUIRY_RESPONSE);
	

	PichackChequeInquiryField(IsoField field) {
		this.field = field;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required = false;

	PichackChequeInquiryField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}
}
