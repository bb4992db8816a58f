/*
 * Describes the mobile number as an access parameter that isRequired always reports as mandatory,
 * with no stored flag.
 */
package com.teldetra.mobile.common;

public enum MobileAccessParamRequired implements FieldDescriptor {
	ACCESS_PARAM(IsoField.MOBILE_NO);

	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return true;
	}

	MobileAccessParamRequired(IsoField field) {
		this.field = field;
	}
}
