/*
 * Maps document fields to IsoField entries. Every constant uses the one-argument constructor,
 * which sets required to false, so all four are optional.
 */
package com.teldetra.mobile.common;

public enum DocumentField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACCOUNT_No(IsoField.ACCOUNT_NO),
	DOC_NO(IsoField.DOC_NO);

	private boolean required;

	DocumentField(IsoField fld) {
		this.field = fld;
		this.required = false;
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

	DocumentField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
