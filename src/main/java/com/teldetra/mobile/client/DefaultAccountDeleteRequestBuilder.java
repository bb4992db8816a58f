package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.AccountNoField3;
import com.teldetra.mobile.common.MessageBuilder;

public class DefaultAccountDeleteRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<AccountNoField3>(AccountNoField3.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a DefaultAccountDeleteRequest. Its string value is sent as the account
        // number without removing separators.
        DefaultAccountDeleteRequest defaultAccountDeleteRequest = (DefaultAccountDeleteRequest) envelope.getBody();
        builder.put(AccountNoField3.ACCOUNT_NO, defaultAccountDeleteRequest.getValue());
        return builder;
    }

    /**
     * Reports that deleting the default account needs the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
