/*
 * Mutable FieldDescriptor: unlike the enum descriptors, both its IsoField and its required flag
 * can be replaced after construction through the setters.
 */
package com.teldetra.mobile.common;

public class FieldEntry implements FieldDescriptor {
	private boolean required;
	private IsoField field;
	
	public FieldEntry(IsoField field, boolean required) {
		this.required = required;
		this.field = field;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	public void setField(IsoField field) {
		this.field = field;
	}

	@Override
	public IsoField getField() {
		return field;
	}
}
