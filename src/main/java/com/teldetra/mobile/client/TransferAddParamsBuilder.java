/*
 * Fills a TransferAddField message from a TransferAddRequest: the amount and payment number as
 * given, and the channel value of each destination and source account with separators removed.
 * Transfers require a second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferAddField;

public class TransferAddParamsBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(TransferAddField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		TransferAddRequest req = (TransferAddRequest) envelope.getBody();
		builder.put(TransferAddField.AMOUNT, req.getAmount());
		builder.put(TransferAddField.PAYMENT_NUMBER, req.getPaymentNumber());
		// Both account objects must be set, or the getChannel calls throw NullPointerException.
		builder.put(TransferAddField.DEST_ACCOUNT, TextUtils.removeSeparators(req.getDestAccount().getChannel()));
		builder.put(TransferAddField.SRC_ACCOUNT, TextUtils.removeSeparators(req.getSrcAccount().getChannel()));
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}

}
