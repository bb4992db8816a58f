/*
 * Describes a default account request as one FieldDescriptor constant, ACCOUNT_NO, whose IsoField
 * and flag are read through getField and isRequired.
 */
package com.teldetra.mobile.common;

public enum DefaultEbAccountField implements FieldDescriptor {
    /**
     * The account number is required; the one-argument constructor sets the flag explicitly.
     */
    ACCOUNT_NO(IsoField.ACCOUNT_NO);

    private DefaultEbAccountField(IsoField field) {
        this.key = field;
        // required has no initializer and would otherwise default to false, so this assignment is
        // what makes ACCOUNT_NO required.
        required = true;
    }

    @Override
    public IsoField getField() {
        return key;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    private IsoField key;

    private boolean required;

    private DefaultEbAccountField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }

}
