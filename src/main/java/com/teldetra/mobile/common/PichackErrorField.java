/*
 * The field initializer defaults required to false. RESULT_CODE and RQUID pass true, while the
 * error code, Persian message and message list use the one-argument constructor and stay optional.
 */
package com.teldetra.mobile.common;

public enum PichackErrorField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE, true),
	RQUID(IsoField.RQUID, true),
	ERROR_CODE(IsoField.PICHACK_ERROR_CODE),
	PICHACK_ERROR_MESSAGE_PERSIAN(IsoField.PICHACK_ERROR_MESSAGE_PERSIAN),
	PICHACK_ERROR_MESSAGE_LIST(IsoField.PICHACK_ERROR_MESSAGE_LIST);

	PichackErrorField(IsoField field) {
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

	PichackErrorField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}
}
