/*
 * Describes a balance response as IsoField keys with a required flag; result code, request id and
 * follow-up code are required, while the balance amount may be absent.
 */
package com.teldetra.mobile.common;

public enum BalanceResponseField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), FOLLOWUP_CODE(IsoField.ACH_FOLLOWUP_CODE), BALANCE(IsoField.AMOUNT, false);

    /**
     * The initializer runs before the constructor bodies, so the one-argument constructor leaves
     * this true.
     */
    private boolean required = true;

    private BalanceResponseField(IsoField field) {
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

    private BalanceResponseField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
