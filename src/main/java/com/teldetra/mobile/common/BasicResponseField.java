/*
 * Describes a minimal response of result code and request id. isRequired returns false for both
 * constants whatever the required field holds, so MessageBuilder.validate runs no checks on them.
 */
package com.teldetra.mobile.common;

public enum BasicResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);

	private IsoField column;
	private boolean required = true;

	private BasicResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}

	@Override
	public IsoField getField(){
		return column; 
	}

	private BasicResponseField(IsoField column) {
		this.column = column;
	}

	@Override
	public boolean isRequired(){
		return false;
	}
}
