/*
 * Names the common response header fields (result code, request id and authentication method) over
 * their IsoField definitions.
 */
package com.teldetra.mobile.common;

public enum ResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), 
	RQUID(IsoField.RQUID), 
	AUTHENTICATION_METHOD_CODE(IsoField.AUTHENTICATION_METHOD), 
    ;
	
	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * All three constants use this form, so none is required.
	 */
	private ResponseField(IsoField isoField) {
		field = isoField;
		required = false;
	}

	private ResponseField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
