/*
 * Names four kinds of contact detail that all map to the same CONTACT_INFO IsoField key and are
 * all optional.
 */
package com.teldetra.mobile.common;

/**
 * Because getField returns one key for all four, a lookup by field cannot tell these constants
 * apart.
 */
public enum ContactInfoField implements FieldDescriptor {
	FAX_NO(IsoField.CONTACT_INFO, false), PHONE_NO(IsoField.CONTACT_INFO, false), EMAIL(IsoField.CONTACT_INFO, false), MOBILE_NO(IsoField.CONTACT_INFO, false);

	private ContactInfoField(IsoField field) {
		this.key = field;
		required = true;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private boolean required;

	private ContactInfoField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
