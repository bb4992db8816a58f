/*
 * Lists the login request fields as IsoField keys: the request id, key-exchange username and
 * client key are required, while the mobile number, exposed as ACCESS_PARAM, is optional.
 */
package com.teldetra.mobile.common;

public enum LoginFields implements FieldDescriptor {
    RQUID(IsoField.RQUID),
    USERNAME(IsoField.KEY_EXCHANGE_USERNAME),
    CLIENT_KEY(IsoField.CLIENT_KEY),
    ACCESS_PARAM(IsoField.MOBILE_NO, false);

    private IsoField key;
    private boolean required;

    LoginFields(IsoField key) {
        this.key = key;
        this.required = true;
    }

    LoginFields(IsoField key, boolean required) {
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
