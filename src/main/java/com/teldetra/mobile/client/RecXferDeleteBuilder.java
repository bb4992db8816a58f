/*
 * Fills the REC_XFER_DEL request message from a RecXferDeleteRequest body: its id goes into the
 * single REC_XFER_ID field of the RecXferIdField layout. The second-level password is required,
 * and a body of another type throws ClassCastException.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RecXferIdField;
import app.common.ResponseEnvelope;

public class RecXferDeleteBuilder extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<RecXferIdField>(RecXferIdField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestMessage, MessageBuilder messageBuilder) {
        RecXferDeleteRequest body = (RecXferDeleteRequest) requestMessage.getBody();
        messageBuilder.put(RecXferIdField.REC_XFER_ID, body.getId());
        return messageBuilder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
