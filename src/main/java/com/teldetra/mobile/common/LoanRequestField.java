/*
 * Ties loan-request fields to IsoFields; isRequired returns the stored flag, true for the seven
 * constants built with one argument and false for the ten given false.
 */
package com.teldetra.mobile.common;

public enum LoanRequestField implements FieldDescriptor {
    LOAN_NAME(IsoField.LOAN_NAME, false),
    LOAN_KIND(IsoField.LOAN_KIND),
    REQUEST_DATE(IsoField.DATE, false),
    PAYMENT_ID(IsoField.LOAN_PAYMENT_ID),
    RESPITE_SERIAL(IsoField.RESPITE_SERIAL, false),
    /**
     * REQUESTED_DURATION also maps to IsoField.DATE, one of five constants here sharing it, so the
     * IsoField does not identify the constant.
     */
    REQUESTED_DURATION(IsoField.DATE, false),
    /**
     * REQUESTED_AMOUNT uses the generic IsoField.AMOUNT, while the main and remaining loan amounts
     * have IsoFields of their own.
     */
    REQUESTED_AMOUNT(IsoField.AMOUNT, false),
    START_DATE(IsoField.DATE, false),
    END_DATE(IsoField.DATE, false),
    CUSTOMER_NAME(IsoField.NICKNAME, false),
    STATE(IsoField.LOAN_STATE),
    STATE_NUMBER(IsoField.LOAN_STATE_NUMBER),
    LOAN_MAIN_AMOUNT(IsoField.LOAN_MAIN_AMOUNT),
    LOAN_REMAIN_AMOUNT(IsoField.LOAN_REMAIN_AMOUNT),
    LOAN_INSTALLMENTS(IsoField.LOAN_INSTALLMENTS, false),
    INSTALLMENT_COUNT(IsoField.LOAN_INSTALLMENT_COUNT),
    NEXT_DATE_OF_INSTALLMENT(IsoField.DATE, false);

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

    private LoanRequestField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private LoanRequestField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
