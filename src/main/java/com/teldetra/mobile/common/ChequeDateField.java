/*
 * Describes cheque date fields. Both status constants share IsoField.CHEQUE_STATUS, the three date
 * constants share IsoField.DATE, and isRequired reports every constant as required.
 */
package com.teldetra.mobile.common;

public enum ChequeDateField implements FieldDescriptor{
	SRI_STATUS(IsoField.CHEQUE_STATUS),SERIAL_STATUS(IsoField.CHEQUE_STATUS),AMOUNT(IsoField.AMOUNT),CHEQUE_DATE(IsoField.DATE),DUE_DATE(IsoField.DATE),ACCEPTED_DATE(IsoField.DATE);
	
	
	private ChequeDateField(IsoField field) {
		this.field=field;
	}
	public IsoField getField() {
		return field;
	}
	private IsoField field;
	public boolean isRequired() {
		return true;
	}

}
