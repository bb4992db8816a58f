/*
 * Describes balance result fields. RESULT_CODE and RQUID are required through the field default,
 * while BALANCE maps to IsoField.INCLUDE_BALANCE and is optional.
 */
package com.teldetra.mobile.common;

public enum BalanceResultField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),BALANCE(IsoField.INCLUDE_BALANCE,false);

	
	private boolean required=true;
	private IsoField field;
	
	private BalanceResultField(IsoField field) {
		this.field=field;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private BalanceResultField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}
	
}
