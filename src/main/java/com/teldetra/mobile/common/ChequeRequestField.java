/*
 * Describes the fields of a cheque request. ACCOUNT_NO and CHEQUE_NO are required, while
 * CHEQUE_SRI is optional through the two-argument constructor.
 */
package com.teldetra.mobile.common;

public enum ChequeRequestField implements FieldDescriptor {
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	CHEQUE_NO(IsoField.CHEQUE_NO),CHEQUE_SRI(IsoField.CHEQUE_SRI,false);
	
	
	private ChequeRequestField(IsoField field) {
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
	private ChequeRequestField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
