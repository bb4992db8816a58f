/*
 * Describes a default account inquiry request as one FieldDescriptor constant that pairs
 * IsoField.CUSTOMER_ID with a required flag.
 */
package com.teldetra.mobile.common;

public enum DefaultEbAccountInquiryField implements FieldDescriptor {
    /**
     * The single customer id field is required; the one-argument constructor sets the flag
     * explicitly.
     */
    CUSTOMER_ID(IsoField.CUSTOMER_ID);

    private DefaultEbAccountInquiryField(IsoField field) {
        this.key = field;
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

    /**
     * This field has no initializer, so it starts false and only a constructor gives it a value. A
     * new constant built with one argument comes out required.
     */
    private boolean required;

    private DefaultEbAccountInquiryField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }

}
