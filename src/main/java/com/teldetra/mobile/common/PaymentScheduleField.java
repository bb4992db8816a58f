/*
 * Ties payment-schedule fields to IsoFields; six constants pass true explicitly, and isRequired
 * returns that flag.
 */
package com.teldetra.mobile.common;

public enum PaymentScheduleField implements FieldDescriptor {
    FREQUENCY(IsoField.FREQUENCY, true), PAYMENT_START_DATE(IsoField.DATE_TIME, true), INSTALLMENT_COUNT(IsoField.INSTALLMENT_COUNT, true), SRC_ACCOUNT(IsoField.ACCOUNT_NO,
            true), DEST_ACCOUNT(IsoField.ACCOUNT_NO, true), AMOUNT(IsoField.AMOUNT, true), PAYMENT_ID(IsoField.PAYMENT_NO);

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

    private PaymentScheduleField(IsoField code) {
        this.code = code;
        // Unlike the other enums here, the one-argument constructor sets the flag false, so
        // PAYMENT_ID, the only constant built this way, reports isRequired false despite the true
        // initializer.
        isEncrypted = false;
    }

    private PaymentScheduleField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
