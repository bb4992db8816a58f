/*
 * Describes the fields of an accounts response, mapping RESULT_CODE, RQUID and ACCOUNTS2 to their
 * IsoFields.
 */
package com.teldetra.mobile.common;

public enum AccountsResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACCOUNTS2(IsoField.ACCOUNTS2);
	/**
	 * Starts true and the one-argument constructor never changes it, so all three constants report
	 * themselves required.
	 */
	private boolean required=true;
	private IsoField field;
	
	private AccountsResponseField(IsoField field) {
		this.field=field;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private AccountsResponseField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}
}
