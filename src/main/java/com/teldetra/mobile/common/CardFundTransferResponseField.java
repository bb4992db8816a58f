/*
 * Field layout of a card fund transfer reply: source and destination card, amount and transfer
 * status. The required flag is kept under the name isEncrypted, and isRequired returns it.
 */
package com.teldetra.mobile.common;

public enum CardFundTransferResponseField implements FieldDescriptor {
    /**
     * SOURCE_CARD and DESTINATION_CARD share IsoField.CARD_NO, so getField alone cannot tell them
     * apart. All four report required.
     */
    SOURCE_CARD(IsoField.CARD_NO), DESTINATION_CARD(IsoField.CARD_NO), AMOUNT(IsoField.AMOUNT), FUND_TRANSFER_STATUS(IsoField.FUND_TRANSFER_STATUS);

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

    /**
     * Sets isEncrypted to true again, the same value its initializer gives.
     */
    private CardFundTransferResponseField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private CardFundTransferResponseField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
