/*
 * Ties the fields of a loan record to IsoFields; isRequired returns the stored flag, which is true
 * only for PAYMENT_ID and APPROVED_AMOUNT, the two built with the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum LoanField implements FieldDescriptor {
	/**
	 * REQUEST_DATE, START_DATE and END_DATE all map to IsoField.DATE, and APPROVED_AMOUNT and
	 * REMAINING_MAIN_AMOUNT to IsoField.AMOUNT, so the IsoField alone does not identify the
	 * constant.
	 */
	LOAN_NAME(IsoField.LOAN_NAME, false), PAYMENT_ID(IsoField.LOAN_PAYMENT_ID), REQUEST_DATE(IsoField.DATE, false), APPROVED_AMOUNT(IsoField.AMOUNT), CUSTOMER_NAME(
			IsoField.NICKNAME, false), LOAN_TYPE_CODE(IsoField.LOAN_TYPE_CODE, false), LOAN_KIND(IsoField.LOAN_KIND, false), STATE(IsoField.LOAN_STATE, false), STATE_NUMBER(
			IsoField.LOAN_STATE_NUMBER, false), FILE_STATUS(IsoField.LOAN_FILE_STATUS, false), REMAINING_MAIN_AMOUNT(IsoField.AMOUNT, false), BRANCH(IsoField.BRANCH, false), START_DATE(
			IsoField.DATE, false), END_DATE(IsoField.DATE, false);

	@Override
	public IsoField getField() {
		return code;
	}

	@Override
	public boolean isRequired() {
		return isEncrypted;
	}

	private boolean isEncrypted = true;

	private IsoField code;

	private LoanField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private LoanField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
