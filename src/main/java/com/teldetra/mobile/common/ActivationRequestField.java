/*
 * Field layout of an activation request: the request id, the key-exchange username, the mobile
 * number and the client key, each tied to its IsoField.
 */
package com.teldetra.mobile.common;

public enum ActivationRequestField implements FieldDescriptor {
    /**
     * Only the client key is optional; the other three are required through the one-argument
     * constructor.
     */
    RQUID(IsoField.RQUID), USERNAME(IsoField.KEY_EXCHANGE_USERNAME), MOBILE_NO(IsoField.IOS_MOBILE_NO), CLIENT_KEY(IsoField.CLIENT_KEY, false);

    private ActivationRequestField(IsoField field) {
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

    /**
     * The IsoField is kept under the name key and returned by getField.
     */
    private IsoField key;

    /**
     * Has no initializer; each constructor sets it.
     */
    private boolean required;

    private ActivationRequestField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }

}
