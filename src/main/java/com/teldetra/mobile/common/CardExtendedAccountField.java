/*
 * Maps card-linked account fields to IsoField keys through FieldDescriptor, each marked required
 * or optional; every constant is required except ACCOUNT_TYPE.
 */
package com.teldetra.mobile.common;

public enum CardExtendedAccountField implements FieldDescriptor {
    ACCOUNT_NO(IsoField.ACCOUNT_NO),
    ACCOUNT_TYPE(IsoField.ACCOUNT_TYPE, false),
    DEFAULT_EB_ACCOUNT(IsoField.DEFAULT_EB_ACCOUNT),
    ACTIVE(IsoField.CARD_BASED_ACTIVE);

    private IsoField key;
    private boolean required;

    /**
     * The one-argument form makes a field required, while the two-argument form lets ACCOUNT_TYPE
     * opt out.
     */
    CardExtendedAccountField(IsoField key) {
        this.key = key;
        this.required = true;
    }

    CardExtendedAccountField(IsoField key, boolean required) {
        this.key = key;
        this.required = required;
    }

    @Override
    public IsoField getField() {
        return key;
    }

    @Override
    public boolean isRequired() {
        return required;
    }
}
