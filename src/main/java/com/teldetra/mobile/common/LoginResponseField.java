/*
 * Describes the login reply as FieldDescriptor constants: result code, request id, session key,
 * second password status, version and the account list. Read through MessageParser, each constant
 * sits at its ordinal, so SESSION_KEY is token 2 and ACCOUNTS is token 5.
 */
package com.teldetra.mobile.common;

/**
 * Response fields. Only SECOND_PASSWORD_STATUS is optional.
 */
public enum LoginResponseField implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	SESSION_KEY(IsoField.SESSION_KEY),
	SECOND_PASSWORD_STATUS(IsoField.SECOND_PASSWORD_STATUS, false),
	VERSION(IsoField.VERSION),
	ACCOUNTS(IsoField.ACCOUNTS);

	/**
	 * Leaves required at its initializer value, true.
	 */
	LoginResponseField(IsoField field) {
		this.field = field;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	LoginResponseField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}

}
