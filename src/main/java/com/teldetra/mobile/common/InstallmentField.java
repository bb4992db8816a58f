/*
 * Describes installment request fields as FieldDescriptor constants: customer number, maximum
 * installment count and payment id. Each maps to its IsoField, and each is optional.
 */
package com.teldetra.mobile.common;

public enum InstallmentField implements FieldDescriptor{
	CUSTOMER_NO(IsoField.CUSTOMER_ID,false),MAX_INSTALLMENT_COUNT(IsoField.MAX_INSTALLMENT_COUNT,false),PAYMENT_ID(IsoField.LOAN_PAYMENT_ID,false);
	
	
	private InstallmentField(IsoField field) {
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
	private InstallmentField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
