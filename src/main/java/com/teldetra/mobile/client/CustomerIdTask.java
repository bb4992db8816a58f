/*
 * Builds a message that carries a single customer ID taken from a UserChannelRequest body. It does
 * not ask for the second-level password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CustomerField;
import com.teldetra.mobile.common.MessageBuilder;

import app.common.ResponseEnvelope;

public class CustomerIdTask extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<CustomerField>(CustomerField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        UserChannelRequest request = (UserChannelRequest)envelope.getBody();
        // The ID is put as it is; separators are not removed, unlike in BillPaymentTask.
        builder.put(CustomerField.CUSTOMER_ID, request.getCustomerId());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }
}
