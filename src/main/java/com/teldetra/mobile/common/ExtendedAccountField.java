/*
 * Describes an extended account response as three required IsoField keys: result code, request id
 * and extended account.
 */
package com.teldetra.mobile.common;

public enum ExtendedAccountField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), EXTENDED_ACCOUNT(IsoField.EXTENDED_ACCOUNT);

	/**
	 * No constant passes a flag, so this stays true.
	 */
	private boolean required = true;

	private ExtendedAccountField(IsoField field) {
		this.key = field;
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

	private ExtendedAccountField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
