/*
 * Result code and request id descriptors. Both use the one-argument constructor and keep the
 * initializer's true, so both are required.
 */
package com.teldetra.mobile.common;

public enum StatusField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);

	StatusField(IsoField field) {
		this.field = field;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	StatusField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}
}
