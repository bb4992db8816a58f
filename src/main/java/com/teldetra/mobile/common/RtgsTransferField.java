/*
 * Describes a transfer request as thirteen FieldDescriptor constants. Source account, receiver
 * bank, amount and receiver IBAN come first. They are followed by the receiver's details, payment
 * id, description and reason code. Each constant pairs an IsoField with a flag kept in required.
 */
package com.teldetra.mobile.common;

/**
 * Transfer request fields. Constant order fixes each value's comma-separated position in the built
 * message, so reordering shifts every later field.
 */
public enum RtgsTransferField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO),
	RECEIVER_BANK(IsoField.BANK_CODE),
	AMOUNT(IsoField.AMOUNT),
	RECEIVER_IBAN(IsoField.IBAN),
	RECEIVER_FIRST_NAME(IsoField.LONG_PERSON_PERSIAN_NAME, false),
	RECEIVER_LAST_NAME(IsoField.PERSON_PERSIAN_FAMILY2, false),
	RECEIVER_POSTCODE(IsoField.POSTCODE, false),
	RECEIVER_TELEPHONE(IsoField.CONTACT_INFO, false),
	RECEIVER_NATIONAL_CODE(IsoField.NATIONAL_CODE, false),
	RECEIVER_ADDRESS(IsoField.SHORT_ADDRESS, false),
	PAYMENT_ID(IsoField.RTGS_PAYMENT_ID, false),
	DESCRIPTION(IsoField.DESCRIPTION, false),
	/**
	 * This is the last constant; if read through MessageParser, it is token 12.
	 */
	PAYMENT_REASON_CODE(IsoField.PAYMENT_CODE, false); 

	private IsoField column;
	/**
	 * This field has no initializer, so its value comes only from whichever constructor built the
	 * constant.
	 */
	private boolean required;

	/**
	 * Constants built with one argument are required. RECEIVER_FIRST_NAME onward pass false and
	 * may be left empty.
	 */
	private RtgsTransferField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private RtgsTransferField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
