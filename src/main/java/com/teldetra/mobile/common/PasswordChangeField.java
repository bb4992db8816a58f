/*
 * Describes the fields of a password change request, CUSTOMER_ID and NEW_PASSWORD, both required
 * and mapped to their IsoFields.
 */
package com.teldetra.mobile.common;

public enum PasswordChangeField implements FieldDescriptor{
	CUSTOMER_ID(IsoField.CUSTOMER_ID),
	NEW_PASSWORD(IsoField.PASSWORD);
	private boolean required=true;
	private IsoField field;
	
	private PasswordChangeField(IsoField field) {
		this.field=field;
		this.required=true;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private PasswordChangeField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
