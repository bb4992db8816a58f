/*
 * Lists the fields of a card-transfer message, each tied to an IsoField, for
 * CardTransferFormatter's MessageBuilder; every constant uses the one-argument constructor, so
 * isRequired is true for all of them.
 */
package com.teldetra.mobile.common;

public enum CardTransferField implements FieldDescriptor {
    /**
     * SOURCE_CARD and DESTINATION_CARD share IsoField.CARD_NO, so only the constant tells the two
     * cards apart.
     */
    SOURCE_CARD(IsoField.CARD_NO), DESTINATION_CARD(IsoField.CARD_NO), CVV2(IsoField.CVV), PIN(IsoField.PASSWORD), EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE), AMOUNT(
            IsoField.AMOUNT), LOCAL_TRANSACTION_DATE_TIME(IsoField.LOCAL_TRANSACTION_DATE_TIME), SOURCE_ACCOUNT(IsoField.ACCOUNT_NO);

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

    private CardTransferField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private CardTransferField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
