/*
 * Describes a session response of result code, request id, session key, version, user name and
 * accounts, all required. SECOND_PASSWORD_STATUS alone is passed false and is optional.
 */
package com.teldetra.mobile.common;

public enum SessionResponseField  implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	SESSION_KEY(IsoField.SESSION_KEY),
	SECOND_PASSWORD_STATUS(IsoField.SECOND_PASSWORD_STATUS, false),
	VERSION(IsoField.VERSION),
	USER_NAME(IsoField.USER_NAME),
	ACCOUNTS2(IsoField.ACCOUNTS2);

	private IsoField column;
	private boolean required = true;

	private SessionResponseField(IsoField column) {
		this.column = column;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private SessionResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
