/*
 * Lists the fields of a transfer request, the source account and the request number, both over
 * their IsoField definitions.
 */
package com.teldetra.mobile.common;

public enum TransferField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO), 
	REQUEST_ID(IsoField.RQNO);
	
	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Sets required to true for both constants.
	 */
	private TransferField(IsoField isoField) {
		field = isoField;
		required = true;
	}

	private TransferField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
