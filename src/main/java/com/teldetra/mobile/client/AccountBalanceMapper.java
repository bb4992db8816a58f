/*
 * Turns a tracking-transaction request into an outgoing message: newMessageBuilder supplies a
 * TransferField-keyed builder and fillBuilder copies the tracking code and transaction id into it.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferField;

public class AccountBalanceMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(TransferField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		// The envelope body must be a TrackingTransactionRequest, or this cast throws
		// ClassCastException.
		TrackingTransactionRequest body = (TrackingTransactionRequest) envelope.getBody();
		// Separators are stripped from the tracking code before it is sent as the source account.
		builder.put(TransferField.SRC_ACCOUNT, TextUtils.removeSeparators(body.getTrackingCode()));
		builder.put(TransferField.REQUEST_ID, body.getTransactionId());
		return builder;
	}
}
