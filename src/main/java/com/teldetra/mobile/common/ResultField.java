/*
 * Ties RESULT_CODE and RQUID to their IsoFields; both report isRequired true.
 */
package com.teldetra.mobile.common;

/**
 * Fields of a result message.
 */
public enum ResultField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);

	@Override
	public IsoField getField() {
		return code;
	}

	@Override
	public boolean isRequired() {
		return isEncrypted;
	}

	private boolean isEncrypted = true;
	private IsoField code;

	private ResultField(IsoField code) {
		// The flag is left at its initializer, true.
		this.code = code;
	}

	private ResultField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}
}
