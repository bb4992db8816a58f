/*
 * Describes a response of result code, request id and access parameters, each tied to its
 * IsoField. All three constants use the one-argument constructor, so isRequired reports true for
 * every one.
 */
package com.teldetra.mobile.common;

public enum AccessParamsResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACCESS_PARAMS(IsoField.ACCESS_PARAMS);	

	private IsoField column;
	private boolean required;

	private AccessParamsResponseField(IsoField column) {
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

	private AccessParamsResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
