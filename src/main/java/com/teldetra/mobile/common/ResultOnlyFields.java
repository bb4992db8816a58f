/*
 * Describes a response holding just a result code and a request id, both mandatory through the
 * true default that the one-argument constructor leaves in place.
 */
package com.teldetra.mobile.common;

public enum ResultOnlyFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	ResultOnlyFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	ResultOnlyFields(IsoField field) {
		this.field = field;
	}
}
