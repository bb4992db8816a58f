/*
 * Describes the customer identifier as a required descriptor over IsoField.CUSTOMER_ID, a 12-wide
 * field.
 */
package com.teldetra.mobile.common;

public enum CustomerField implements FieldDescriptor {
	CUSTOMER_ID(IsoField.CUSTOMER_ID);
	
	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Sets required to true; CUSTOMER_ID is built through it.
	 */
	private CustomerField(IsoField isoField) {
		field = isoField;
		required = true;
	}

	private CustomerField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
