/*
 * Describes the access parameter, the mobile number, as a single mandatory field; the one-argument
 * constructor sets required to true.
 */
package com.teldetra.mobile.common;

public enum MobileAccessParam implements FieldDescriptor {
	ACCESS_PARAM(IsoField.MOBILE_NO);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	MobileAccessParam(IsoField field) {
		this.field = field;
		required = true;
	}

	MobileAccessParam(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
