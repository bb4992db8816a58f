/*
 * Fills a password-change message from a PatternPasswordAddRequest body, taking the customer id
 * and the new password from its credentials. The request is marked as needing the second-level
 * password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordChangeField;

public class ChangePasswordRequestBuilder extends ChequeRequestBuilderBase {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<PasswordChangeField>(PasswordChangeField.class);
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope envelope, final MessageBuilder messageBuilder) {
        // Content must be a PatternPasswordAddRequest, or the cast throws ClassCastException.
        final PatternPasswordAddRequest passwordChangeRequest = (PatternPasswordAddRequest) envelope.getBody();

        // The credentials' username is sent as the customer id. A request without credentials
        // fails here with NullPointerException.
        messageBuilder.put(PasswordChangeField.CUSTOMER_ID,
                           passwordChangeRequest.getCredentials().getUsername());
        messageBuilder.put(PasswordChangeField.NEW_PASSWORD,
                           passwordChangeRequest.getCredentials().getPassword());
        return messageBuilder;
    }
}
