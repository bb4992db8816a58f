/*
 * Describes the reply to an external IBAN inquiry as FieldDescriptor constants read by position.
 * The result code and request id come first and are required; the account details after them are
 * optional.
 */
package com.teldetra.mobile.common;

/**
 * External IBAN inquiry reply; the holder names repeat from EXTERNAL_IBAN_PERSON_NAMES on.
 */
public enum ExternalIbanInquiryResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACC_NO(IsoField.ACCOUNT_NO, false),
	BANK_NAME(IsoField.ACCOUNT_DESC, false),
	BRANCH_NO(IsoField.BRANCH_NO, false),
	ACCOUNT_STATUS(IsoField.ACCOUNT_STATUS, false),
	ACCOUNT_COMMENT(IsoField.DESC, false),
	PAYMENT_CODE_VALID(IsoField.PAYMENT_CODE_VALID, false),
	/**
	 * This constant has to stay last. MessageParser.parseList starts at its ordinal, 8, and reads
	 * groups of its sub-field count up to the end, so any constant added after it would be read as
	 * part of a name group.
	 */
	EXTERNAL_IBAN_PERSON_NAMES(IsoField.EXTERNAL_IBAN_PERSON_NAMES, false);

	private IsoField field;
	private boolean required = true;

	ExternalIbanInquiryResponseField(IsoField field) {
		this.field = field;
	}

	ExternalIbanInquiryResponseField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
}
