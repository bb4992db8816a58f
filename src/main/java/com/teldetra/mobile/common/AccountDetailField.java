/*
 * Describes the fields of an account detail record. Each constant names the IsoField it maps to
 * and whether it is required. Only ACCOUNT_NICKNAME is optional.
 */
package com.teldetra.mobile.common;

public enum AccountDetailField implements FieldDescriptor{
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	BALANCE(IsoField.AMOUNT),
	ACCOUNT_TYPE(IsoField.ACCOUNT_TYPE),
	ACCOUNT_NICKNAME(IsoField.NICKNAME,false);
	
	
	
	private AccountDetailField(IsoField field) {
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
	private boolean required;
	private AccountDetailField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
