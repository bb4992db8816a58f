/*
 * Describes the minimal response shape, RESULT_CODE and RQUID, as FieldDescriptor constants that
 * are both required.
 */
package com.teldetra.mobile.common;

public enum SimpleResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);
	private boolean required=true;
	private IsoField field;
	
	private SimpleResponseField(IsoField field) {
		this.field=field;
		this.required=true;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private SimpleResponseField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}
}
