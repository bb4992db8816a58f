/*
 * Ties each field of an account-information message to the IsoField carrying it; getField returns
 * that IsoField, and isRequired is unsupported.
 */
package com.teldetra.mobile.common;

public enum AccountInfoField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), DATE_TIME(IsoField.DATE_TIME), ACCOUNT_NO(IsoField.ACCOUNT_NO), ACCOUNT_STATUS(IsoField.ACCOUNT_STATUS), CUSTOMER_ID(IsoField.CUSTOMER_ID), ENGLISH_NAME(
            IsoField.PERSON_ENGLISH_NAME), ENGLISH_FAMILY(IsoField.PERSON_ENGLISH_FAMILY), PERSIAN_NAME(IsoField.PERSON_PERSIAN_NAME), PERSIAN_FAMILY(
            IsoField.PERSON_PERSIAN_FAMILY2), GENDER(IsoField.GENDER), ACCOUNT_TYPE(IsoField.ACCOUNT_TYPE), ACCOUNT_DESC(IsoField.ACCOUNT_DESC), RQUID(IsoField.RQUID), INCLUDE_BALANCE(
            IsoField.INCLUDE_BALANCE), ACCOUNT_BALANCE(IsoField.AMOUNT);

    @Override
    public IsoField getField() {
        return code;
    }

    @Override
    public boolean isRequired() {
        // Every constant throws UnsupportedOperationException here, so code that asks any
        // FieldDescriptor whether it is required must not ask this enum.
        throw new UnsupportedOperationException();
    }

    private IsoField code;

    private AccountInfoField(IsoField code) {
        this.code = code;
    }
}
