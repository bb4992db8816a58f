/*
 * Describes payment transfer fields as FieldDescriptor constants. Source account, receiver bank,
 * amount and receiver IBAN are required through the one-argument constructor. Receiver name,
 * national code, payment id, description and payment reason code are optional.
 */
package com.teldetra.mobile.common;

public enum PaymentField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO), RECEIVER_BANK(IsoField.BANK_CODE), AMOUNT(IsoField.AMOUNT),RECEIVER_IBAN(IsoField.IBAN),RECEIVER_NAME(IsoField.PERSON_PERSIAN_NAME2,false),RECEIVER_NATIONAL_CODE(IsoField.NATIONAL_CODE,false),PAYMENT_ID(IsoField.ACH_PAYMENT_ID,false),DESCRIPTION(IsoField.DESCRIPTION2,false)
	,PAYMENT_REASON_CODE(IsoField.PAYMENT_CODE,false);
	private PaymentField(IsoField field) {
		this.field = field;
		this.required = true;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required;

	private PaymentField(IsoField field,boolean required) {
		this.field = field;
		this.required=required;
	}

}
