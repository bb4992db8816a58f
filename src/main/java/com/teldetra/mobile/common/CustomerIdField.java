/*
 * Holds the single customer id field, bound to CUSTOMER_ID. It is built through the one-argument
 * constructor and is therefore required.
 */
package com.teldetra.mobile.common;

public enum CustomerIdField implements FieldDescriptor {
	CUSTOMER_ID(IsoField.CUSTOMER_ID); 
	

	private IsoField column;
	private boolean required;

	private CustomerIdField(IsoField column) {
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

	private CustomerIdField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
