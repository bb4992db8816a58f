package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordChangeField;
import app.common.ResponseEnvelope;

/**
 * Builds the password-change message from a PinPasswordAddTask body.
 */
public class PasswordChangeMapper2 extends ChequeRequestBuilderBase {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<PasswordChangeField>(PasswordChangeField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder messageBuilder) {
        // The body must be a PinPasswordAddTask whose payload is a PinPasswordInfo, otherwise the
        // casts throw.
        PayloadRequest request = (PinPasswordAddTask) envelope.getBody();
        messageBuilder.put(PasswordChangeField.CUSTOMER_ID, ((PinPasswordInfo) request.getPayload()).getUsername());
        messageBuilder.put(PasswordChangeField.NEW_PASSWORD, ((PinPasswordInfo) request.getPayload()).getNewPassword());
        return messageBuilder;
    }

    /**
     * This request is flagged as needing the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
