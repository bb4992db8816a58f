/*
 * Describes a top-up request: mobile number and operator are required, while charge type and
 * threshold amount are optional because the one-argument constructor defaults to false.
 */
package com.teldetra.mobile.common;

public enum TopupRequestField implements FieldDescriptor {
	MOBILE_NUMBER(IsoField.IOS_MOBILE_NO, true), TOPUP_OPERATOR(IsoField.TOPUP_OPERATOR, true), CHARGE_TYPE(IsoField.CHARGE_TYPE), THRESHOLD_AMOUNT(IsoField.AMOUNT);

	/**
	 * Defaults to optional, the reverse of most descriptors here.
	 */
	private TopupRequestField(IsoField field) {
		this.key = field;
		required = false;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private boolean required;

	private TopupRequestField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
