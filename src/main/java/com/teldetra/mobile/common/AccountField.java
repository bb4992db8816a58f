/*
 * Lists account fields as FieldDescriptor constants, each with its IsoField and its required flag.
 */
package com.teldetra.mobile.common;

public enum AccountField implements FieldDescriptor{
	ACCOUNT_NO(IsoField.ACCOUNT_NO,true),
	NICK_NAME(IsoField.NICKNAME,true),
	/**
	 * Shares IsoField.ACCOUNT_NO with ACCOUNT_NO, so the two constants differ only in that this
	 * one is optional.
	 */
	DEFAULT_ACCOUNT(IsoField.ACCOUNT_NO,false);
	
	
	private AccountField(IsoField field) {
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
	private AccountField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
