/*
 * Maps the card fields to IsoField keys; no required flag is stored, so isRequired reports every
 * constant as mandatory.
 */
package com.teldetra.mobile.common;

public enum CardField implements FieldDescriptor {
    ACCOUNT_NO(IsoField.ACCOUNT_NO),
    ACTIVE(IsoField.ACTIVE_STATUS),
    CARD_NO(IsoField.CARD_NO_MINIMAL);

    private IsoField key;

    CardField(IsoField key) {
        this.key = key;
    }

    @Override
    public IsoField getField() {
        return key;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
