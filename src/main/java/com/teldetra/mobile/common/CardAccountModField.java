/*
 * Field layout of a card account change: account number, card number and active status, each tied
 * to its IsoField.
 */
package com.teldetra.mobile.common;

/**
 * Card fields. All three constants pass true explicitly, so each is required. STATUS maps to
 * IsoField.ACTIVE_STATUS.
 */
public enum CardAccountModField implements FieldDescriptor{
	ACCOUNT_NO(IsoField.ACCOUNT_NO,true),
	CARD_NO(IsoField.CARD_NO,true),
	STATUS(IsoField.ACTIVE_STATUS,true);
	
	
	private CardAccountModField(IsoField field) {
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
	/**
	 * Has no initializer, so it holds exactly what the constructor set.
	 */
	private boolean required;
	private CardAccountModField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
