/*
 * Field layout of a cheque order request: account number, cheque serial, due date sent as
 * IsoField.DATE, amount and the cheque SRI.
 */
package com.teldetra.mobile.common;

public enum ChequeOrderField implements FieldDescriptor {
	/**
	 * CHEQUE_SRI is the only constant built with an explicit optional flag; the others use the
	 * required-marking constructor.
	 */
	ACCOUNT_NO(IsoField.ACCOUNT_NO),CHEQUE_SERIAL(IsoField.CHEQUE_SERIAL_NO),DUE_DATE(IsoField.DATE),AMOUNT(IsoField.AMOUNT),CHEQUE_SRI(IsoField.CHEQUE_SRI,false);
	
	
	private ChequeOrderField(IsoField field , boolean required) {
		this.field=field;
		this.required=required;
	}
	public IsoField getField() {
		return field;
	}
	/**
	 * Set once per constant by either constructor and returned by getField.
	 */
	private IsoField field;
	public boolean isRequired() {
		return false;
	}
	private boolean required;
	private ChequeOrderField(IsoField field) {
		this.field=field;
		this.required=true;
	}

}
