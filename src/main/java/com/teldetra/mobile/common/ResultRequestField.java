/*
 * Describes a result-code and request-id pair. Both constants use the one-argument constructor, so
 * both are required and both are checked by validation.
 */
package com.teldetra.mobile.common;

public enum ResultRequestField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID); 

	private IsoField column;
	private boolean required;

	private ResultRequestField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private ResultRequestField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
