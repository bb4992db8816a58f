/*
 * Describes result fields as IsoField keys: the result code and request id are required, while
 * REC_SERVICES is optional.
 */
package com.teldetra.mobile.common;

public enum ResultFields implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE),
    RQUID(IsoField.RQUID),
    REC_SERVICES(IsoField.REC_SERVICES, false);

    /**
     * The one-argument constructor leaves this at its initial true, so leaving out the flag means
     * mandatory.
     */
    private boolean required = true;
    private IsoField key;

    ResultFields(IsoField key) {
        this.key = key;
    }

    ResultFields(IsoField key, boolean required) {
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
