package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CustomerIdField2;
import com.teldetra.mobile.common.MessageBuilder;

public class CustomerIdMapper extends BaseRequestBuilder {

	/**
	 * No second-level password is needed for this message.
	 */
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}

	@Override
	protected MessageBuilder<CustomerIdField2> newMessageBuilder() {
		return new MessageBuilder<CustomerIdField2>(CustomerIdField2.class);
	}

	@Override
	protected MessageBuilder<CustomerIdField2> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		CustomerIdRequest customerIdRequest = (CustomerIdRequest) request.getBody();
		// The customer id is sent as given, with no trimming or separator removal.
		builder.put(CustomerIdField2.CUSTOMER_ID, customerIdRequest.getCustomerId());
		return builder;
	}

}
