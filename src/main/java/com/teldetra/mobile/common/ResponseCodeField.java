/*
 * Describes a response code as the result code and request id IsoField keys, both required, read
 * through the FieldDescriptor methods.
 */
package com.teldetra.mobile.common;

public enum ResponseCodeField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);


    /**
     * True unless the two-argument constructor is used, which no constant does.
     */
    private boolean required = true;

    private ResponseCodeField(IsoField field) {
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

    private ResponseCodeField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
