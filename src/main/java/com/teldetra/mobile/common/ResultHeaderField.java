/*
 * Describes a result header as two required IsoField keys, result code and request id.
 */
package com.teldetra.mobile.common;

public enum ResultHeaderField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);


    /**
     * The field initializer runs before either constructor body, so the one-argument constructor
     * keeps this true.
     */
    private boolean required = true;

    private ResultHeaderField(IsoField field) {
        this.key = field;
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

    private ResultHeaderField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
