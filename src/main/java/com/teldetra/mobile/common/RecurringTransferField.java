/*
 * Ties the six fields of a recurring-transfer message to IsoFields; each constant passes true
 * explicitly, so isRequired is true for all of them.
 */
package com.teldetra.mobile.common;

public enum RecurringTransferField implements FieldDescriptor {
    /**
     * SRC_ACCOUNT and DEST_ACCOUNT share IsoField.ACCOUNT_NO, so only the constant tells source
     * from destination.
     */
    SRC_ACCOUNT(IsoField.ACCOUNT_NO, true), DEST_ACCOUNT(IsoField.ACCOUNT_NO, true), AMOUNT(IsoField.AMOUNT, true), INSTALLMENT_COUNT(IsoField.INSTALLMENT_COUNT, true), PAYMENT_START_DATE(
            IsoField.DATE_TIME, true), FREQUENCY(IsoField.FREQUENCY, true);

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

    private RecurringTransferField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private RecurringTransferField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
