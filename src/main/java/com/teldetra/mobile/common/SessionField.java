/*
 * Ties session-result fields to IsoFields; RESULT_CODE, RQUID and SESSION_KEY report isRequired
 * true, the two dates false.
 */
package com.teldetra.mobile.common;

/**
 * Fields of a session result message.
 */
public enum SessionField implements FieldDescriptor {
	/**
	 * EXPIRATION_DATE and SERVER_DATE share IsoField.DATE_TIME.
	 */
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), SESSION_KEY(IsoField.SESSION_KEY), EXPIRATION_DATE(IsoField.DATE_TIME, false), SERVER_DATE(
			IsoField.DATE_TIME, false);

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

	private SessionField(IsoField code) {
		// The flag is left at its initializer, true.
		this.code = code;
	}

	private SessionField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}
}
