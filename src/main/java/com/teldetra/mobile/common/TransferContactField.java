/*
 * Describes a transfer to a contact: source account and amount are required, while the contact
 * details and payment number are optional.
 */
package com.teldetra.mobile.common;

public enum TransferContactField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO),
	AMOUNT(IsoField.AMOUNT), 
	/**
	 * These four share the CONTACT_INFO key, so getField alone does not distinguish them.
	 */
	MOBILE_NO(IsoField.CONTACT_INFO, false),
	FAX_NO(IsoField.CONTACT_INFO, false),
	PHONE_NO(IsoField.CONTACT_INFO, false),
	EMAIL(IsoField.CONTACT_INFO, false),
	PAYMENT_NUMBER(IsoField.PAYMENT_NO, false);
	
	private TransferContactField(IsoField field) {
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
	
	private TransferContactField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
