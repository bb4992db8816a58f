/*
 * Describes the user name field and the notification message log status field. Both are required
 * through the one-argument constructor, and each maps to its IsoField.
 */
package com.teldetra.mobile.common;

public enum UserNameField implements FieldDescriptor {
	REAL_USER_NAME(IsoField.USER_NAME ),NOTIFICATION_MESSAGE_LOG_STATUS(IsoField.NOTIFICATION_MESSAGE_LOG_STATUS);
	
	
	private UserNameField(IsoField field) {
		this.field=field;
		this.required=true;
	}
	public IsoField getField() {
		return field;
	}
	private IsoField field;
	public boolean isRequired() {
		return required;
	}
	private boolean required;
	private UserNameField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
