/*
 * Names the two identifiers of a bill, each mapped to its IsoField and a required flag.
 */
package com.teldetra.mobile.common;

public enum BillField implements FieldDescriptor {
	BILL_ID(IsoField.BILL_NO), 
	PAYMENT_NO(IsoField.PAYMENT_NO);
	
	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Both constants use this form, so both are required.
	 */
	private BillField(IsoField isoField) {
		field = isoField;
		required = true;
	}

	private BillField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
