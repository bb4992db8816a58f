/*
 * Fills a CustomerIdField message with the parameter name of an AccessParamInquiry taken from the
 * envelope body. No second-level password is required.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CustomerIdField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;

public class CustomerIdRequestHandler extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder(CustomerIdField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be an AccessParamInquiry, or the cast throws ClassCastException.
        AccessParamInquiry payload = (AccessParamInquiry) envelope.getBody();
        builder.put(CustomerIdField.CUSTOMER_ID, payload.getParamName());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }
}
