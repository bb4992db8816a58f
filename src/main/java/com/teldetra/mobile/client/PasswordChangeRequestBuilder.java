/*
 * Maps a PasswordModRequest's credentials into PasswordModField entries; the message builder and
 * every other step come from the inherited parent methods.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordModField;

public class PasswordChangeRequestBuilder extends ChequeRequestBuilderBase {

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope response,
            final MessageBuilder reqParams) {

        // The body must be a PasswordModRequest, or the cast throws ClassCastException.
        final PasswordModRequest request = (PasswordModRequest) response.getBody();
        // The credentials' username fills CUSTOMER_ID, password fills NEW_PASSWORD and token fills
        // OLD_PASSWORD.
        reqParams.put(PasswordModField.CUSTOMER_ID, request.getCredentials().getUsername());
        reqParams.put(PasswordModField.NEW_PASSWORD, request.getCredentials().getPassword());
        reqParams.put(PasswordModField.OLD_PASSWORD, request.getCredentials().getToken());
        return reqParams;
    }

}
