/*
 * Describes a response's result code and request id as required IsoField keys for FieldDescriptor
 * consumers.
 */
package com.teldetra.mobile.common;

public enum ResponseFields implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE),
    RQUID(IsoField.RQUID);

    /**
     * Starts as true and can change only through the two-argument constructor, which no constant
     * here uses.
     */
    private boolean required = true;
    private IsoField key;

    ResponseFields(IsoField key) {
        this.key = key;
        this.required = true;
    }

    ResponseFields(IsoField key, boolean required) {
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
