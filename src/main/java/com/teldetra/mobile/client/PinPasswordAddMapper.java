/*
 * Gives ChequeRequestBuilderBase a builder over PasswordChangeField and fills it from the body's
 * credentials: the username goes out as the customer id and the password as the new password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordChangeField;
import app.common.ResponseEnvelope;

/**
 * Builds the password-change message from a PinPasswordAddTask body.
 */
public class PinPasswordAddMapper extends ChequeRequestBuilderBase {

    @Override
    protected MessageBuilder newMessageBuilder() {
        // A new builder is made on every call, so no values carry over from one message to the
        // next.
        return new MessageBuilder<PasswordChangeField>(PasswordChangeField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder messageBuilder) {
        // The body must be a PinPasswordAddTask whose credentials are a PasswordRequest, otherwise the
        // casts throw.
        TypedRequest request = (PinPasswordAddTask) envelope.getBody();
        // Both values come from the same credentials object and are passed to put exactly as
        // returned, with no trimming or null check here.
        messageBuilder.put(PasswordChangeField.CUSTOMER_ID, request.getCredentials().getUsername());
        messageBuilder.put(PasswordChangeField.NEW_PASSWORD, request.getCredentials().getPassword());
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
