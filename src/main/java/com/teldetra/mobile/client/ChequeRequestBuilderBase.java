package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordChangeField2;

/**
 * Base for builders whose messages are keyed by PasswordChangeField2. Subclasses supply only
 * fillBuilder.
 */
public abstract class ChequeRequestBuilderBase extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<PasswordChangeField2>(PasswordChangeField2.class);
    }

    @Override
    protected abstract MessageBuilder fillBuilder(ResponseEnvelope response, MessageBuilder builder);
}
