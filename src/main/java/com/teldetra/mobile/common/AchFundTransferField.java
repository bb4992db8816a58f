/*
 * Maps the ACH transfer request fields to IsoField entries: the source account goes out as
 * ACCOUNT_NO and the destination as IBAN, together with AMOUNT and an ACH payment id.
 */
package com.teldetra.mobile.common;

public enum AchFundTransferField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO,true),
	DEST_IBAN(IsoField.IBAN,true),
	AMOUNT(IsoField.AMOUNT,true),
	PAYMENT_NO(IsoField.ACH_PAYMENT_ID );
    private IsoField field;
	/**
	 * Marks the field optional, unlike the same-shaped constructor in most sibling enums;
	 * PAYMENT_NO is the only optional field.
	 */
	private AchFundTransferField(IsoField field) {
		this.field=field;
		this.required=false;
	}

	public IsoField getField() {
		return field;
	}

    private boolean required;

	public boolean isRequired() {
		return required;
	}


    /**
     * Used by the three required constants, each of which passes true.
     */
    private AchFundTransferField(IsoField field,boolean required) {
    	this.field=field;
    	this.required=required;
    }
	
}
