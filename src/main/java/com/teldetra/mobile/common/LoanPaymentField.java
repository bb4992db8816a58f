/*
 * Ties loan-payment fields to IsoFields; isRequired is true for the five built with one argument
 * (AMOUNT, MAIN_AMOUNT, TOTAL_REMAIN_AMOUNT, MAIN_PENALTY_AMOUNT, REMAIN_PENALTY_AMOUNT) and false
 * for the rest.
 */
package com.teldetra.mobile.common;

public enum LoanPaymentField implements FieldDescriptor {
	LOAN_INSTALLMENT_PAYMENTS(IsoField.LOAN_INSTALLMENT_PAYMENTS, false), AMOUNT(IsoField.AMOUNT),
	/**
	 * Seven constants in all map to IsoField.AMOUNT, so getField alone cannot tell which amount a
	 * value is.
	 */
	INTEREST_AMOUNT(IsoField.AMOUNT, false), MAIN_AMOUNT(IsoField.AMOUNT), TOTAL_REMAIN_AMOUNT(IsoField.AMOUNT),
	MAIN_PENALTY_AMOUNT(IsoField.AMOUNT), REMAIN_PENALTY_AMOUNT(IsoField.AMOUNT),
	INSTALLMENT_DATE(IsoField.DATE, false), STATUS(IsoField.LOAN_STATUS, false),
	DELAYED_PAYMENT(IsoField.DELAYED_PAYMENT, false),
	LAST_LOAN_INSTALLMENT_PAYMENT_DATE(IsoField.DATE, false),
	TOTAL_INSTALLMENT_PAYMENT_AMOUNT(IsoField.AMOUNT, false);;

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

	private LoanPaymentField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private LoanPaymentField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
