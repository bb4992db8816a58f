/*
 * Maps the transaction fields (source account, amount, recurring type, work state and page size)
 * to IsoField keys.
 */
package com.teldetra.mobile.common;

public enum TransactionFields implements FieldDescriptor {
    SOURCE_ACCOUNT(IsoField.ACCOUNT_NO),
    AMOUNT(IsoField.AMOUNT),
    RECURRING_TYPE(IsoField.RECURRING_TYPE),
    WORK_STATE(IsoField.WORK_STATE),
    PAGE_SIZE(IsoField.PAGE_SIZE);

    private IsoField key;
    /**
     * This default is false, and every constant uses the one-argument constructor, so all five
     * fields are optional.
     */
    private boolean required = false;

    TransactionFields(IsoField key) {
        this.key = key;
    }

    TransactionFields(IsoField key, boolean required) {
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
