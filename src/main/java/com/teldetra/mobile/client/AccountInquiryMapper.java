/*
 * Builds the outgoing message for an account inquiry. It asks for a second-level password, creates
 * a builder keyed by DefaultEbAccountField, and writes one field taken from the request body.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.DefaultEbAccountField;
import com.teldetra.mobile.common.MessageBuilder;

public class AccountInquiryMapper extends BaseRequestBuilder {


    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<DefaultEbAccountField>(DefaultEbAccountField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        // The body must be a DefaultEbAccountAddRequest; any other body type fails here with a
        // ClassCastException.
        final DefaultEbAccountAddRequest serviceData = (DefaultEbAccountAddRequest) requestEnvelope.getBody();
        request.put(DefaultEbAccountField.ACCOUNT_NO, serviceData.getValue());
        return request;
    }
}
