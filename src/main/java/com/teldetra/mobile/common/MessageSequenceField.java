/*
 * Describes a message sequence response: result code and request id are required, while the
 * external and original message sequence ids are optional.
 */
package com.teldetra.mobile.common;

public enum MessageSequenceField implements FieldDescriptor {
    RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), EXTERNAL_MESSAGE_SEQUENCE_ID(IsoField.EXTERNAL_MESSAGE_SEQUENCE_ID, false), ORIGINAL_MESSAGE_SEQUENCE_ID(IsoField.ORIGINAL_MESSAGE_SEQUENCE_ID, false);


    /**
     * The two sequence-id constants turn this off through the two-argument constructor; the others
     * keep it.
     */
    private boolean required = true;

    private MessageSequenceField(IsoField field) {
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

    private MessageSequenceField(IsoField field, boolean required) {
        this.key = field;
        this.required = required;
    }
}
