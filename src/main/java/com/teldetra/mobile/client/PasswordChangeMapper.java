/*
 * Fills a password change message from a PasswordChangeRequest. The customer id and new password
 * come from the credentials' username and password. The builder itself comes from
 * ChequeRequestBuilderBase, since only fillBuilder is overridden here.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordModField;
import app.common.ResponseEnvelope;

public class PasswordChangeMapper extends ChequeRequestBuilderBase {


    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {

        final PasswordChangeRequest serviceData = (PasswordChangeRequest) requestEnvelope.getBody();
        request.put(PasswordModField.CUSTOMER_ID, serviceData.getCredentials().getUsername());
        request.put(PasswordModField.NEW_PASSWORD, serviceData.getCredentials().getPassword());
        // The OLD_PASSWORD slot is filled from the credentials' token.
        request.put(PasswordModField.OLD_PASSWORD, serviceData.getCredentials().getToken());
        return request;
    }
}
