/*
 * Describes date range request fields, all declared optional. FROM_DATE and TO_DATE both map to
 * IsoField.DATE, so only the constant tells them apart.
 */
package com.teldetra.mobile.common;

public enum DateRangeField  implements FieldDescriptor {
	CUSTOMER_NO(IsoField.CUSTOMER_ID,false),FROM_DATE(IsoField.DATE,false),TO_DATE(IsoField.DATE,false),PAYMENT_ID(IsoField.LOAN_PAYMENT_ID,false);
	
	
	private DateRangeField(IsoField field) {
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
	private DateRangeField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
