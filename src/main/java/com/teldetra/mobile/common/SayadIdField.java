/*
 * Single descriptor SAYAD_ID that maps to IsoField.SAYAD_ID and is required, set both by the
 * initializer and by the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum SayadIdField implements FieldDescriptor {
	
	SAYAD_ID(IsoField.SAYAD_ID);
	

	SayadIdField(IsoField field) {
		this.field = field;
		this.required = true;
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

	private boolean required = true;

	SayadIdField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
