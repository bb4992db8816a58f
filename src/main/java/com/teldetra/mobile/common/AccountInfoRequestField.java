/*
 * Describes the single ACCOUNT_NO field of an account info request, mapped to IsoField.ACCOUNT_NO
 * and reported as required.
 */
package com.teldetra.mobile.common;

/**
 * Single required account-number field; both the initializer and the one-argument constructor set
 * required true.
 */
public enum AccountInfoRequestField implements FieldDescriptor {

	ACCOUNT_NO(IsoField.ACCOUNT_NO);
	
	
	private boolean required=true;

	/**
	 * Set once per constant in its constructor and returned by getField.
	 */
	private IsoField field;
	private AccountInfoRequestField(IsoField field) {
		this.field=field;
		this.required=true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
	private AccountInfoRequestField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
