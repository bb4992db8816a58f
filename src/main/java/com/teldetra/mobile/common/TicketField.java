/*
 * Ties the fields of a ticket message to IsoFields; isRequired returns false for every constant,
 * whatever flag the constructor stores.
 */
package com.teldetra.mobile.common;

public enum TicketField implements FieldDescriptor {
    /**
     * SOURCE_CARD uses IsoField.CARD_NO_MINIMAL rather than CARD_NO, as in CardWithdrawField.
     */
    SOURCE_CARD(IsoField.CARD_NO_MINIMAL), TICKET_STAN(IsoField.DATA_RECORD), TARGET_CUSTOMER_CONTACT(IsoField.MOBILE_NO), AMOUNT(IsoField.AMOUNT), CVV2(IsoField.CVV), PIN2(
            IsoField.PASSWORD), EXPIRY_DATE(IsoField.CARD_EXPIRY_DATE);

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

    private TicketField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private TicketField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }
}
