/*
 * Builds a message that holds only the request id taken from a BalanceInquiryService body.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RquidField;

public class RequestUuidMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<RquidField> newMessageBuilder() {
        return new MessageBuilder<RquidField>(RquidField.class);
    }
    
    @Override
    protected MessageBuilder<RquidField> fillBuilder(
            final ResponseEnvelope requestEnvelope,
            final MessageBuilder messageHolder) {
        // The body must be a BalanceInquiryService, even though only its Request view is used; any
        // other type makes the cast throw ClassCastException.
        Request request = (BalanceInquiryService) requestEnvelope.getBody();
        messageHolder.put(RquidField.RQUID, request.getRequestUUID());
        return messageHolder;
    }
}
