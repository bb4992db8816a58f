/*
 * Single cheque-register descriptor. The explicit false passed to the constructor overrides the
 * field initializer's true, so isRequired returns false.
 */
package com.teldetra.mobile.common;

public enum PichackChequeRegisterField implements FieldDescriptor {
	
	PICHACK_CHEQUE_REGISTER(IsoField.PICHACK_CHEQUE_REGISTER, false);
	

	PichackChequeRegisterField(IsoField field) {
		this.field = field;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	PichackChequeRegisterField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}
	
	
}
