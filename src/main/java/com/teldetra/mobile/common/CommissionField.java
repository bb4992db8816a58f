/*
 * Describes a commission request as three FieldDescriptor constants, each pairing an IsoField with
 * a required flag. All three use the one-argument constructor, which leaves the initializer's true
 * in place, so every constant is required.
 */
package com.teldetra.mobile.common;

/**
 * SMS notification activation request: account, mobile number and commission unit.
 */
public enum CommissionField implements FieldDescriptor {
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	MOBILE_NO(IsoField.MOBILE_NO),
	XFER_COMMISSION_UNIT(IsoField.XFER_COMMISSION_UNIT);

	private IsoField field;
	private boolean required = true;

	CommissionField(IsoField field) {
		this.field = field;
	}

	CommissionField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
}
