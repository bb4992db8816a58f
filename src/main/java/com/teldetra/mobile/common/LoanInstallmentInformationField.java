/*
 * Describes one loan instalment record as seventeen FieldDescriptor constants read by position.
 * They run from payment id and state through the amounts and dates to the status.
 */
package com.teldetra.mobile.common;

public enum LoanInstallmentInformationField implements FieldDescriptor {
	/**
	 * Several constants share AMOUNT or DATE, so callers must distinguish them by constant, not by
	 * field.
	 */
	PAYMENT_ID(IsoField.LOAN_PAYMENT_ID, false), 
	REQUESTED_DURATION(IsoField.DATE, false), 
	REQUESTED_AMOUNT(IsoField.AMOUNT, false),
	START_DATE(IsoField.DATE,false), 
	STATE_NUMBER(IsoField.LOAN_STATE_NUMBER, false), 
	AMOUNT(IsoField.AMOUNT), 
	REMAIN_AMOUNT(IsoField.AMOUNT), 
	INTEREST_AMOUNT(IsoField.AMOUNT, false), 
	MAIN_AMOUNT(IsoField.AMOUNT), 
	TOTAL_REMAIN_AMOUNT(IsoField.AMOUNT),
	DELAYED_PAYMENT(IsoField.DELAYED_PAYMENT, false), 
	MAIN_PENALTY_AMOUNT(IsoField.AMOUNT),
	REMAIN_PENALTY_AMOUNT(IsoField.AMOUNT),
	/**
	 * In MessageParser.toMap the nine AMOUNT constants share one key, so only this last one,
	 * TOTAL_INSTALLMENT_PAYMENT_AMOUNT, keeps its value. In the same way,
	 * LAST_INSTALLMENT_PAYMENT_DATE wins over the three other DATE constants.
	 */
	TOTAL_INSTALLMENT_PAYMENT_AMOUNT(IsoField.AMOUNT),
	INSTALLMENT_DATE(IsoField.DATE, false),
	LAST_INSTALLMENT_PAYMENT_DATE(IsoField.DATE, false),
	STATUS(IsoField.LOAN_STATUS, false),
	;

	/**
	 * Constants given without a flag, mostly the amount ones, are required; the others are
	 * optional.
	 */
	private LoanInstallmentInformationField(IsoField field) {
		this.key = field;
		required = true;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	/**
	 * This field has no initializer, so every constructor must set it.
	 */
	private boolean required;

	private LoanInstallmentInformationField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
	

}
