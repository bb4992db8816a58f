/*
 * Describes owner names for an external IBAN, plain and in English, plus extra details mapped to
 * DESCRIPTION; every key is optional.
 */
package com.teldetra.mobile.common;

public enum OwnerNameField implements FieldDescriptor {
	FIRST_NAME(IsoField.EXTERNAL_IBAN_OWNER_FIRST_NAME, false), 
	LAST_NAME(IsoField.EXTERNAL_IBAN_OWNER_LAST_NAME, false),
	FIRST_NAME_IN_ENGLISH(IsoField.EXTERNAL_IBAN_OWNER_FIRST_NAME_IN_ENGLISH, false), 
	LAST_NAME_IN_ENGLISH(IsoField.EXTERNAL_IBAN_OWNER_LAST_NAME_IN_ENGLISH, false), 
	ADDITIONAL__DETAILS(IsoField.DESCRIPTION, false);

	private OwnerNameField(IsoField field) {
		this.key = field;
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

	/**
	 * Every constant passes false, so the true default and the one-argument constructor only
	 * matter for constants added later.
	 */
	private boolean required = true;
	
	private OwnerNameField(IsoField field, boolean required) {
		this.required = required;
		this.key = field;
	}
}
