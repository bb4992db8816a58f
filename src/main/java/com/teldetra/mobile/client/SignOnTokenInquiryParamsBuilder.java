/*
 * Fills a RequestHeaderField-layout message with the real username and requesting channel code
 * from a SignOnTokenInquiryRequest, and declares that no second-level password is needed.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.RequestHeaderField;

public class SignOnTokenInquiryParamsBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(RequestHeaderField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		// The envelope body must be a SignOnTokenInquiryRequest, or this cast throws
		// ClassCastException.
		SignOnTokenInquiryRequest req = (SignOnTokenInquiryRequest) envelope.getBody();
		builder.put(RequestHeaderField.REAL_USERNAME, req.getRealUsername());
		builder.put(RequestHeaderField.REQUESTING_CHANNEL_CODE, req.getRequestingChannelCode());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}

}
