/*
 * Single descriptor MESSAGE that maps to IsoField.CLOB and is required, set both by the field
 * initializer and by the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum MessageField implements FieldDescriptor {
	
	MESSAGE(IsoField.CLOB);

	MessageField(IsoField field) {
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

	MessageField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
