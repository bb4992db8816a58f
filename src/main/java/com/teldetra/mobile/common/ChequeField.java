/*
 * Lists the columns of one cheque record, each tied to an IsoField. Every constant uses the
 * one-argument constructor, so none of them is required and MessageBuilder.validate skips its
 * null, length and conversion checks.
 */
package com.teldetra.mobile.common;

public enum ChequeField implements FieldDescriptor {
	/**
	 * MessageBuilder.build emits values in declaration order, so moving or inserting a constant
	 * here shifts every later column in the output.
	 */
	DEPOSIT_DATE(IsoField.DATE),
	CHEQUE_TIME(IsoField.CHEQUE_TIME),
	CHEQUE_AMOUNT(IsoField.AMOUNT),
	CREDITOR_BRANCH_ID(IsoField.BRANCH_ID),
	CREDITOR_BRANCH_ID_DESCRIPTION(IsoField.CHEQUE_DESCRIPTION),
	DEBTOR_BANK_ID(IsoField.BANK_ID),
	/**
	 * DATE, BRANCH_ID, CHEQUE_DESCRIPTION and CHEQUE_RESPONSE_REASON each back two constants.
	 * MessageParser.toMap keeps only the later one.
	 */
	DEBTOR_BANK_ID_DESCRIPTION(IsoField.CHEQUE_DESCRIPTION),
	DEBTOR_BRANCH_ID(IsoField.BRANCH_ID),
	CHEQUE_ID(IsoField.CHEQUE_ID),
	SETTLEMENT_DATE(IsoField.DATE),
	ACKNOWLEDGMENT_STATUS(IsoField.CHEQUE_ACKNOWLEDGMENT_STATUS),
	RESPONSE_STATUS(IsoField.CHEQUE_RESPONSE_STATUS),
	RESPONSE_REASON_ONE(IsoField.CHEQUE_RESPONSE_REASON),
	RESPONSE_REASON_TWO(IsoField.CHEQUE_RESPONSE_REASON),
	CHEQUE_TYPE(IsoField.CHEQUE_TYPE),
	SEQUENCE_NUMBER(IsoField.CHEQUE_SEQUENCE_NUMBER); 
	
	private IsoField column;
	private boolean required;

	/**
	 * Defaults to optional, the reverse of the one-argument constructors in most of the other
	 * descriptor enums.
	 */
	private ChequeField(IsoField column) {
		this.column = column;
		this.required = false;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private ChequeField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
