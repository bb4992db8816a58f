/*
 * Builds the request message for deleting the default account. It puts the request's value into
 * the ACCOUNT_NO field and requires a second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.DefaultEbAccountField;
import com.teldetra.mobile.common.MessageBuilder;

public class DefaultAccountDeleteRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<DefaultEbAccountField>(DefaultEbAccountField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The envelope body must be a DefaultAccountDeleteRequest, or this cast throws
        // ClassCastException.
        DefaultAccountDeleteRequest defaultAccountDeleteRequest = (DefaultAccountDeleteRequest) envelope.getBody();
        builder.put(DefaultEbAccountField.ACCOUNT_NO, defaultAccountDeleteRequest.getValue());
        return builder;
    }

    /**
     * Returning true marks this request as needing the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
