/*
 * Lists account summary fields as FieldDescriptor constants. ACCOUNT_NO and NICK_NAME are
 * required, while DEFAULT_ACCOUNT reuses IsoField.ACCOUNT_NO but is optional.
 */
package com.teldetra.mobile.common;

public enum AccountSummaryField implements FieldDescriptor{
	ACCOUNT_NO(IsoField.ACCOUNT_NO,true),
	NICK_NAME(IsoField.NICKNAME,true),
	DEFAULT_ACCOUNT(IsoField.ACCOUNT_NO,false);
	
	
	private AccountSummaryField(IsoField field) {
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
	private AccountSummaryField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
