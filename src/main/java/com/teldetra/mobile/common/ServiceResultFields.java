/*
 * Describes service result fields as IsoField keys: the result code and request id are required,
 * while the client's mobile number and the server key are optional.
 */
package com.teldetra.mobile.common;

public enum ServiceResultFields implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE),
    RQUID(IsoField.RQUID),
    CLIENT_MOBILE_NO(IsoField.MOBILE_NO, false),
    SERVER_KEY(IsoField.SERVER_KEY, false);

    /**
     * Starts true; CLIENT_MOBILE_NO and SERVER_KEY pass false to turn it off.
     */
    private boolean required = true;
    private IsoField key;

    ServiceResultFields(IsoField key) {
        this.key = key;
    }

    ServiceResultFields(IsoField key, boolean required) {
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
