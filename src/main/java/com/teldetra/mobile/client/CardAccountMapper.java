/*
 * Turns a CardAccountRequest body into an outgoing message laid out by CardAccountInquiryField,
 * putting the trimmed card number under the CUSTOMER_ID field.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CardAccountInquiryField;
import com.teldetra.mobile.common.MessageBuilder;

public class CardAccountMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(CardAccountInquiryField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		// Any other body type throws ClassCastException here, before the builder is touched.
		CardAccountRequest body = (CardAccountRequest) envelope.getBody();
		// The card number is trimmed; a null value throws NullPointerException before anything is
		// sent.
		builder.put(CardAccountInquiryField.CUSTOMER_ID, body.getCardNo().trim());
		return builder;
	}
}
