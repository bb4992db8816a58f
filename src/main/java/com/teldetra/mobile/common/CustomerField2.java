/*
 * Describes a single required customer field, CUSTOMER_ID, mapped to IsoField.CUSTOMER_ID as a
 * FieldDescriptor.
 */
package com.teldetra.mobile.common;

public enum CustomerField2 implements FieldDescriptor{
	CUSTOMER_ID(IsoField.CUSTOMER_ID); 
	
	
	private CustomerField2(IsoField field) {
		this.field=field;
		this.required=true;
	}
	public IsoField getField() {
		return field;
	}
	private IsoField field;
	public boolean isRequired() {
		return required;
	}
	private boolean required;
	private CustomerField2(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
