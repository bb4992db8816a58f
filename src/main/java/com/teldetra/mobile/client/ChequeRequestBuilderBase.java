package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordModField;

/**
 * Base for builders whose messages are keyed by PasswordModField. Subclasses supply only
 * fillBuilder.
 */
public abstract class ChequeRequestBuilderBase extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<PasswordModField>(PasswordModField.class);
    }

    @Override
    protected abstract MessageBuilder fillBuilder(ResponseEnvelope response, MessageBuilder builder);
}
