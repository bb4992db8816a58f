/*
 * Maps notification-setting fields to IsoField entries, and only NOTIFICATION_ADDRESS is optional.
 * NOTIFICATION_EVENT and ACCOUNT_TYPE both map to IsoField.CODE, so getField alone cannot tell
 * them apart; only the constant itself does.
 */
package com.teldetra.mobile.common;

public enum NotificationSettingField implements FieldDescriptor {
	
	ACCOUNT_NO(IsoField.ACCOUNT_NO, true),
	NOTIFICATION_EVENT(IsoField.CODE, true),
	ACCOUNT_TYPE(IsoField.CODE, true),
	ACTIVATE(IsoField.ACTIVE_STATUS, true),
	NOTIFICATION_ADDRESS(IsoField.ADDRESS, false);

	NotificationSettingField(IsoField field) {
		this.field = field;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	private IsoField field;

	@Override
	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	NotificationSettingField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
