/*
 * Describes one account entry as FieldDescriptor constants. ACCOUNT_NO and DEFAULT_EB_ACCOUNT use
 * the one-argument constructor and so are required.
 */
package com.teldetra.mobile.common;

/**
 * Account fields. Balance, type and nickname are optional.
 */
public enum ExtendedAccountEntryField implements FieldDescriptor {
	
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	/**
	 * The balance travels in IsoField.AMOUNT.
	 */
	BALANCE(IsoField.AMOUNT, false),
	ACCOUNT_TYPE(IsoField.ACCOUNT_TYPE, false),
	ACCOUNT_NICKNAME(IsoField.NICKNAME, false),
	/**
	 * When read through MessageParser, this fifth constant sits at token index 4 of the entry.
	 * Moving it changes which token it reads.
	 */
	DEFAULT_EB_ACCOUNT(IsoField.DEFAULT_EB_ACCOUNT);
	

	ExtendedAccountEntryField(IsoField field) {
		this.field = field;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	private IsoField field;

	@Override
	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	ExtendedAccountEntryField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
