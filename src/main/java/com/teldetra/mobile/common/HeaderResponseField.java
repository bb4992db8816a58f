/*
 * Describes a response header of two required IsoField keys, result code and request id, exposed
 * as a FieldDescriptor.
 */
package com.teldetra.mobile.common;

public enum HeaderResponseField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);


    /**
     * Left true by the one-argument constructor that both constants use.
     */
    private boolean required = true;

    private HeaderResponseField(IsoField field) {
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

    private HeaderResponseField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
