/*
 * Describes a basic response holding only the required result code and request id IsoField keys,
 * read through getField and isRequired.
 */
package com.teldetra.mobile.common;

public enum BasicResponseField2 implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);


    /**
     * Defaults to true; only the two-argument constructor changes it, and no constant uses that
     * constructor.
     */
    private boolean required = true;

    private BasicResponseField2(IsoField field) {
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

    private BasicResponseField2(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
