/*
 * Maps SMS-activation fields to IsoField entries. All three constants pass true and so are
 * required; the one-argument constructor, which no constant uses, would set required to false.
 */
package com.teldetra.mobile.common;

public enum SmsActivationField implements FieldDescriptor {
	
	ACCOUNT_NO(IsoField.ACCOUNT_NO, true),
	MOBILE_NO(IsoField.MOBILE_NO, true),
	ACTIVATION(IsoField.SMS_NOTIFICATION_ACTIVATION, true);

	SmsActivationField(IsoField field) {
		this.field = field;
		this.required = false;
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

	private boolean required;

	SmsActivationField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
