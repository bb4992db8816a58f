/*
 * Lists the fields of a card-withdrawal message with their IsoFields; isRequired reports false for
 * every constant, whatever flag its constructor stores.
 */
package com.teldetra.mobile.common;

public enum CardWithdrawField implements FieldDescriptor {
    /**
     * PIN2 and WITHDRAWAL_CREDENTIAL both map to IsoField.PASSWORD, so only the constant tells
     * them apart.
     */
    SOURCE_CARD(IsoField.CARD_NO_MINIMAL), CVV2(IsoField.CVV), PIN2(IsoField.PASSWORD), EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE), AMOUNT(IsoField.AMOUNT), LOCAL_TRANSACTION_DATE_TIME(
            IsoField.LOCAL_TRANSACTION_DATE_TIME), SOURCE_ACCOUNT(IsoField.ACCOUNT_NO), WITHDRAWAL_CREDENTIAL(IsoField.PASSWORD), TARGET_CUSTOMER_CONTACT(IsoField.MOBILE_NO);

    @Override
    public IsoField getField() {
        return code;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    private boolean isEncrypted;

    private IsoField code;

    private CardWithdrawField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private CardWithdrawField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }
}
