/*
 * Describes a password change request as three FieldDescriptor constants: customer id, then old
 * and new password. All three are required through the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum PasswordModField implements FieldDescriptor {
    /**
     * Old and new password share the PASSWORD field; the constant, not the field, tells them
     * apart.
     */
    CUSTOMER_ID(IsoField.CUSTOMER_ID), OLD_PASSWORD(IsoField.PASSWORD), NEW_PASSWORD(IsoField.PASSWORD);


    private boolean required = true;

    private PasswordModField(IsoField field) {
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

    /**
     * OLD_PASSWORD and NEW_PASSWORD hold the same IsoField here. A map keyed by field, such as the
     * one MessageParser.toMap builds, would keep only NEW_PASSWORD.
     */
    private IsoField key;

    private PasswordModField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
