/*
 * Describes the minimal response shape, a result code and a request id, both mandatory.
 */
package com.teldetra.mobile.common;

public enum BasicResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);

	/**
	 * The initializer supplies true for constants built with the one-argument constructor, which
	 * does not set this flag.
	 */
	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	BasicResponseFields(IsoField field) {
		this.field = field;
	}

	BasicResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
