/*
 * Describes login input that also carries a notification log status. CUSTOMER_ID and LOGIN are
 * required; AUTHENTICATION_METHOD and NOTIFICATION_MESSAGE_LOG_STATUS are passed false and are
 * optional.
 */
package com.teldetra.mobile.common;

public enum NotificationLoginField  implements FieldDescriptor {
	CUSTOMER_ID(IsoField.CUSTOMER_ID),
	LOGIN(IsoField.LOGIN),
	AUTHENTICATION_METHOD(IsoField.AUTHENTICATION_METHOD, false),
	NOTIFICATION_MESSAGE_LOG_STATUS(IsoField.NOTIFICATION_MESSAGE_LOG_STATUS, false);

	private IsoField column;
	private boolean required;

	private NotificationLoginField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private NotificationLoginField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
