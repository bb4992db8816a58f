package com.teldetra.mobile.common;

/**
 * Response header. Both fields are required.
 */
public enum ResponseHeaderField2 implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);
	

	ResponseHeaderField2(IsoField field) {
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

	ResponseHeaderField2(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
