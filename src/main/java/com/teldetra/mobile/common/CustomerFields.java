/*
 * Maps the customer identifier to its IsoField key as a FieldDescriptor; its single constant is
 * required.
 */
package com.teldetra.mobile.common;

public enum CustomerFields implements FieldDescriptor {
    CUSTOMER_ID(IsoField.CUSTOMER_ID);

    /**
     * The initializer and the one-argument constructor both set true, so the flag is false only
     * when passed to the two-argument constructor.
     */
    private boolean required = true;
    private IsoField key;

    CustomerFields(IsoField key) {
        this.key = key;
        this.required = true;
    }

    CustomerFields(IsoField key, boolean required) {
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
