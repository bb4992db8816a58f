/*
 * Describes the fields of an accounts list response, mapping RESULT_CODE, RQUID and ACCOUNTS2 to
 * their IsoFields.
 */
package com.teldetra.mobile.common;

public enum AccountsListField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACCOUNTS2(IsoField.ACCOUNTS2);
	/**
	 * Starts true and the one-argument constructor leaves it unchanged, so all three constants are
	 * required.
	 */
	private boolean required=true;
	private IsoField field;
	
	private AccountsListField(IsoField field) {
		this.field=field;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private AccountsListField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}
}
