/*
 * Describes a client key response: result code and request id are required, while the mobile
 * number and server key may be missing.
 */
package com.teldetra.mobile.common;

public enum ClientKeyField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), CLIENT_MOBILE_NO(IsoField.MOBILE_NO, false), SERVER_KEY(IsoField.SERVER_KEY, false);


    /**
     * This is the default for the one-argument constructor; CLIENT_MOBILE_NO and SERVER_KEY set it
     * to false.
     */
    private boolean required = true;

    private ClientKeyField(IsoField field) {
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

    private ClientKeyField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
