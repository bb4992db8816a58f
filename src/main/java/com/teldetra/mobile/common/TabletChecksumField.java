/*
 * Describes a login request that carries a checksum as FieldDescriptor constants. Customer id and
 * login come first, then authentication method, log status, checksum and device id.
 */
package com.teldetra.mobile.common;

/**
 * Login request fields. Constants built without a flag are required; AUTHENTICATION_METHOD,
 * NOTIFICATION_MESSAGE_LOG_STATUS and DEVICE_ID are optional.
 */
public enum TabletChecksumField implements FieldDescriptor {
	CUSTOMER_ID(IsoField.CUSTOMER_ID),
	LOGIN(IsoField.LOGIN),
	AUTHENTICATION_METHOD(IsoField.AUTHENTICATION_METHOD,false),
	NOTIFICATION_MESSAGE_LOG_STATUS(IsoField.NOTIFICATION_MESSAGE_LOG_STATUS,false),
	CHECKSUM(IsoField.CHECKSUM),DEVICE_ID(IsoField.DEVICE_ID,false);
	
	private TabletChecksumField(IsoField field) {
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

	/**
	 * This field has no initializer, so its value comes only from the constructor that built the
	 * constant.
	 */
	private boolean required;

	private TabletChecksumField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
