/*
 * Message builder that adds no body fields: it starts from an RquidFields builder, and fillBuilder
 * returns it unchanged, so the envelope body is never read.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RquidFields;

public class EmptyResponseMapper extends BaseRequestBuilder {
	
	@Override
	protected MessageBuilder newMessageBuilder() {
    	return new MessageBuilder(RquidFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        return builder;
    }
}
