/*
 * Ties loan-installment fields to IsoFields; only AMOUNT uses the one-argument constructor, so it
 * alone reports isRequired true.
 */
package com.teldetra.mobile.common;

public enum LoanInstallmentField implements FieldDescriptor {
    /**
     * AMOUNT, INTEREST and PENALTY share IsoField.AMOUNT and differ only in the constant and its
     * flag.
     */
    AMOUNT(IsoField.AMOUNT), DATE(IsoField.DATE, false), INTEREST(IsoField.AMOUNT, false), PAYMENT_TYPE(IsoField.PAYMENT_TYPE, false), PENALTY(IsoField.AMOUNT, false);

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

    private LoanInstallmentField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private LoanInstallmentField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
