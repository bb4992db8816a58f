/*
 * Maps the one CUSTOMER_ID field of a card account inquiry to IsoField.CUSTOMER_ID. The field
 * initializer and the one-argument constructor both set required to true.
 */
package com.teldetra.mobile.common;

/**
 * A single required customer ID field.
 */
public enum CardAccountInquiryField implements FieldDescriptor {
	
	CUSTOMER_ID(IsoField.CUSTOMER_ID);
	

	CardAccountInquiryField(IsoField field) {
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

	CardAccountInquiryField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
