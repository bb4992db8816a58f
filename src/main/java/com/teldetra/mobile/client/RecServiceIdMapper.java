/*
 * Builds a request message that holds a recurring-service id, taken from a RecDeleteRequest body
 * and put under REC_SERVICE_ID.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RecServiceIdField;
import app.common.ResponseEnvelope;

public class RecServiceIdMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<RecServiceIdField>(RecServiceIdField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder messageBuilder) {
        // The envelope body must be a RecDeleteRequest, or the cast throws.
        RecDeleteRequest request = (RecDeleteRequest) envelope.getBody();
        messageBuilder.put(RecServiceIdField.REC_SERVICE_ID, request.getRecId());
        return messageBuilder;
    }

    /**
     * Returns true, which marks this request as needing the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
