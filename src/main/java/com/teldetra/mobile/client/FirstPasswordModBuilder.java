/*
 * Fills the first-password-change message from a FirstPasswordMod body: the credentials' username
 * becomes the customer id, the password the new password and the token the old password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordModField;
import app.common.ResponseEnvelope;

public class FirstPasswordModBuilder extends ChequeRequestBuilderBase {
    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestMessage, MessageBuilder messageBuilder) {
        // A body of any other type throws ClassCastException here.
        FirstPasswordMod body = (FirstPasswordMod) requestMessage.getBody();
        messageBuilder.put(PasswordModField.CUSTOMER_ID, (Object) body.getCredentials().getUsername());
        messageBuilder.put(PasswordModField.NEW_PASSWORD, (Object) body.getCredentials().getPassword());
        messageBuilder.put(PasswordModField.OLD_PASSWORD, (Object) body.getCredentials().getToken());
        return messageBuilder;
    }
}
