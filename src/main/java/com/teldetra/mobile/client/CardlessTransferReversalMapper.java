/*
 * Builds a TicketField message for reversing a cardless transfer. It combines the reversal
 * request's own card, ticket stan and contact with amount and card data read from the original
 * CardTransferRequest2.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TicketField;

public class CardlessTransferReversalMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(TicketField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		CardlessTransferReversalRequest body = (CardlessTransferReversalRequest) envelope.getBody();

		builder.put(TicketField.SOURCE_CARD, TextUtils.removeSeparators(body.getSourceCard()));
		builder.put(TicketField.TICKET_STAN, body.getTicketStan());
		builder.put(TicketField.TARGET_CUSTOMER_CONTACT, body.getTargetContact());
		// The original request, its amount info, its card info and its session must all be
		// non-null, or these chained calls throw NullPointerException.
		builder.put(TicketField.AMOUNT, body.getOriginal().getAmountInfo().getAmount());
		builder.put(TicketField.CVV2, TextUtils.removeSeparators(body.getOriginal().getCardInfo().getToken()));
		builder.put(TicketField.PIN2, TextUtils.removeSeparators(body.getOriginal().getCardInfo().getUserId()));
		builder.put(TicketField.EXPIRY_DATE, body.getOriginal().getCardInfo().getSession().toCodeString());
		
		return builder;
	}
}
