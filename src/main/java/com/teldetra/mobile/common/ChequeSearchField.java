/*
 * Describes cheque search criteria, each tied to an IsoField. Several constants share one field,
 * such as START_DATE and END_DATE on DATE or START_AMOUNT and END_AMOUNT on AMOUNT, so each pair
 * shares one length limit and converter.
 */
package com.teldetra.mobile.common;

public enum ChequeSearchField  implements FieldDescriptor{

	/**
	 * ACCOUNT_NO is the only constant built through the one-argument constructor, so it alone is
	 * required; a null or empty value makes validation throw.
	 */
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	CHEQUE_TYPE(IsoField.CHEQUE_TYPE, false),
	START_DATE(IsoField.DATE, false),
	END_DATE(IsoField.DATE, false),
	START_AMOUNT(IsoField.AMOUNT, false),
	END_AMOUNT(IsoField.AMOUNT, false),
	RESPONSE_STATUS(IsoField.CHEQUE_RESPONSE_STATUS, false),
	CHEQUE_ID(IsoField.CHEQUE_ID, false),
	CHEQUE_SERI_No(IsoField.CHEQUE_SRI, false),
	CHEQUE_SERIAL_NO(IsoField.CHEQUE_SERIAL_NO, false),
	CREDITOR_BRANCH_ID(IsoField.BRANCH_ID, false),
	DEBTOR_BANK_ID(IsoField.BANK_ID, false),
	DEBTOR_BRANCH_ID(IsoField.BRANCH_ID, false),
	PAGE_SIZE(IsoField.PAGE_SIZE, false),
	START_ROW_NUMBER(IsoField.START_ROW_NUMBER, false);

	private IsoField column;
	private boolean required = true;

	private ChequeSearchField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField(){
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private ChequeSearchField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}

}
