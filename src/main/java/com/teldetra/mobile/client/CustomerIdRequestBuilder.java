/*
 * Builds a CustomerIdField message from a SignOffRequest body, sending the username as
 * CUSTOMER_ID. It does not override isSecondLevelPasswordRequired, so the base default applies.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CustomerIdField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;

public class CustomerIdRequestBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(CustomerIdField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		SignOffRequest req = (SignOffRequest) env.getBody();
		builder.put(CustomerIdField.CUSTOMER_ID, req.getUsername());
		return builder;
	}
}
