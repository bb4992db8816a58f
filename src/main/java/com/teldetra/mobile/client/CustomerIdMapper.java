/*
 * Builds the default EB account inquiry message from a CustomerIdRequest by putting its customer
 * ID into the one field it sets, and declares that no second-level password is needed.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.DefaultEbAccountInquiryField;
import com.teldetra.mobile.common.MessageBuilder;

public class CustomerIdMapper extends BaseRequestBuilder {

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}

	@Override
	protected MessageBuilder<DefaultEbAccountInquiryField> newMessageBuilder() {
		return new MessageBuilder<DefaultEbAccountInquiryField>(DefaultEbAccountInquiryField.class);
	}

	@Override
	protected MessageBuilder<DefaultEbAccountInquiryField> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		// Throws ClassCastException if the envelope body is not a CustomerIdRequest.
		CustomerIdRequest customerIdRequest = (CustomerIdRequest) request.getBody();
		builder.put(DefaultEbAccountInquiryField.CUSTOMER_ID, customerIdRequest.getCustomerId());
		return builder;
	}

}
