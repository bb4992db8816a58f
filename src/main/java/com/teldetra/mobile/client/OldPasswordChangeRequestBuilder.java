/*
 * Fills a password-modification message from a SecondPasswordModCommand body. The credentials'
 * username is sent as the customer id, the password as the new password, and the token as the old
 * password. newMessageBuilder and the second-password setting are not overridden here.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordModField;

public class OldPasswordChangeRequestBuilder extends ChequeRequestBuilderBase {

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope envelope, final MessageBuilder messageBuilder) {
        final SecondPasswordModCommand passwordChangeRequest = (SecondPasswordModCommand) envelope.getBody();

        messageBuilder.put(PasswordModField.CUSTOMER_ID,
                           passwordChangeRequest.getCredentials().getUsername());
        messageBuilder.put(PasswordModField.NEW_PASSWORD,
                           passwordChangeRequest.getCredentials().getPassword());
        // In this message, the credentials' token field carries the old password.
        messageBuilder.put(PasswordModField.OLD_PASSWORD,
                           passwordChangeRequest.getCredentials().getToken());
        return messageBuilder;
    }

}
