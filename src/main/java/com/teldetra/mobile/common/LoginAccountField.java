/*
 * Describes one account in a login reply by three FieldDescriptor constants: the number, the
 * balance carried in IsoField.AMOUNT, and the type.
 */
package com.teldetra.mobile.common;

public enum LoginAccountField implements FieldDescriptor{
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	BALANCE(IsoField.AMOUNT),ACCOUNT_TYPE(IsoField.ACCOUNT_TYPE);
	
	
	private LoginAccountField(IsoField field) {
		this.field=field;
	}
	public IsoField getField() {
		return field;
	}
	private IsoField field;
	/**
	 * Every field is required; there is no per-constant flag.
	 */
	public boolean isRequired() {
		return true;
	}
}
