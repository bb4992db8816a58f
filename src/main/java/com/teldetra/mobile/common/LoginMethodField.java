/*
 * Describes login method data: customer id and login are required IsoField keys, while the
 * authentication method is optional.
 */
package com.teldetra.mobile.common;

public enum LoginMethodField implements FieldDescriptor {
    CUSTOMER_ID(IsoField.CUSTOMER_ID),
    LOGIN(IsoField.LOGIN),
    AUTHENTICATION_METHOD(IsoField.AUTHENTICATION_METHOD, false);

    /**
     * Sets required itself because the field has no initializer; without this line, CUSTOMER_ID
     * and LOGIN would become optional.
     */
    private LoginMethodField(IsoField field) {
        this.key = field;
        this.required = true;
    }

    @Override
    public IsoField getField() {
        return key;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    private boolean required;

    private IsoField key;

    private LoginMethodField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
