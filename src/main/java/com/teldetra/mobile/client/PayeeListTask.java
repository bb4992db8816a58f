package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RqUidField;

import app.common.ResponseEnvelope;

public class PayeeListTask extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<RqUidField>(RqUidField.class);
    }

    /**
     * Adds no fields. The builder is returned exactly as createBuilder made it.
     */
    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        return builder;
    }
}
