/*
 * Describes the reply to a notification change as its two header constants. Read through
 * MessageParser, RESULT_CODE is token 0 and RQUID token 1.
 */
package com.teldetra.mobile.common;

/**
 * Response header. Both fields are required.
 */
public enum NotificationModResponseField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);
	

	NotificationModResponseField(IsoField field) {
		this.field = field;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	private IsoField field;

	@Override
	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	NotificationModResponseField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
