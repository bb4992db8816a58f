/*
 * Fills a PaymentInputField message from an ExternalIbanInquiryRequest body, passing the IBAN,
 * bank name and amount through TextUtils.removeSeparators, and does not require a second-level
 * password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PaymentInputField;

public class TransferPaymentParamsBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<PaymentInputField>(PaymentInputField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(final ResponseEnvelope envelope,
		final MessageBuilder builder) {
		// A body of any other type makes this cast throw ClassCastException.
		final ExternalIbanInquiryRequest request = (ExternalIbanInquiryRequest) envelope.getBody();
		builder.put(PaymentInputField.RECEIVER_IBAN, TextUtils.removeSeparators(request.getIban()));
		// The request's bank name is the value sent under the PEYMENT_ID key.
		builder.put(PaymentInputField.PEYMENT_ID, TextUtils.removeSeparators(request.getBankName()));
		builder.put(PaymentInputField.AMOUNT, TextUtils.removeSeparators(request.getAmount()));
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}
}
