/*
 * Describes a message carrying only the request id, which RQUID marks optional by passing false
 * and so overriding the true default.
 */
package com.teldetra.mobile.common;

public enum RquidFields implements FieldDescriptor {
	RQUID(IsoField.RQUID, false);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	RquidFields(IsoField field) {
		this.field = field;
		required = true;
	}

	RquidFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
