/*
 * Single descriptor RQUID that maps to IsoField.RQUID and is required, set both by the initializer
 * and by the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum RquidField implements FieldDescriptor {
	
	RQUID(IsoField.RQUID);
	

	RquidField(IsoField field) {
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

	RquidField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
