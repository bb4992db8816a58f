/*
 * Describes the single amount field, carried in IsoField.AMOUNT, as a FieldDescriptor.
 */
package com.teldetra.mobile.common;

public enum AmountField implements FieldDescriptor {
    AMOUNT(IsoField.AMOUNT);

    @Override
    public IsoField getField() {
        return code;
    }

    @Override
    public boolean isRequired() {
        // True for AMOUNT, since it is built with the one-argument constructor, which sets the
        // flag to true.
        return isEncrypted;
    }

    private boolean isEncrypted = true;

    private IsoField code;

    private AmountField(IsoField code) {
        this.code = code;
        isEncrypted = true;
    }

    private AmountField(IsoField code, boolean isEncrypted) {
        this.code = code;
        this.isEncrypted = isEncrypted;
    }

}
