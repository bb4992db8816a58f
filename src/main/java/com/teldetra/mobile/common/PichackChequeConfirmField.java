/*
 * Single cheque-confirm descriptor. Its constructor call passes false, which overrides the field
 * initializer's true, so isRequired returns false.
 */
package com.teldetra.mobile.common;

public enum PichackChequeConfirmField implements FieldDescriptor {
	
	PICHACK_CHEQUE_CONFIRM(IsoField.PICHACK_CHEQUE_CONFIRM, false);
	

	PichackChequeConfirmField(IsoField field) {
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

	PichackChequeConfirmField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}
	
}
