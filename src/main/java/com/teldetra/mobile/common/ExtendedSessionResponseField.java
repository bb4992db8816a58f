/*
 * Describes a session response that also reports the notification log status.
 * SECOND_PASSWORD_STATUS and NOTIFICATION_MESSAGE_LOG_STATUS are passed false and are optional;
 * every other constant is required.
 */
package com.teldetra.mobile.common;

public enum ExtendedSessionResponseField  implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	SESSION_KEY(IsoField.SESSION_KEY),
	SECOND_PASSWORD_STATUS(IsoField.SECOND_PASSWORD_STATUS, false),
	VERSION(IsoField.VERSION),
	USER_NAME(IsoField.USER_NAME),
	NOTIFICATION_MESSAGE_LOG_STATUS(IsoField.NOTIFICATION_MESSAGE_LOG_STATUS, false),
	ACCOUNTS2(IsoField.ACCOUNTS2);

	private IsoField column;
	private boolean required = true;

	/**
	 * Leaves required at its initializer value of true, which is what makes the one-argument
	 * constants required.
	 */
	private ExtendedSessionResponseField(IsoField column) {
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

	private ExtendedSessionResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
