/*
 * Fills a card-transfer message from a CardTransferRequest, taking the amount and account numbers
 * from its transfer details and the card data from the card selection's card info. Card and
 * account numbers pass through TextUtils.removeSeparators before they are stored. The local
 * transaction time is stamped when the message is filled, not when the request was made.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.CardTransferFields;
import com.teldetra.mobile.common.DateUtils;
import com.teldetra.mobile.common.MessageBuilder;
import java.util.Date;

public class CardTransferMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder<CardTransferFields> newMessageBuilder() {
		return new MessageBuilder<CardTransferFields>(CardTransferFields.class);
	}

	@Override
	protected MessageBuilder<CardTransferFields> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		CardTransferRequest cardTransferRequest = (CardTransferRequest) request.getBody();
		// getTransferDetails returns null when no card selection is set, so this line and the
		// later transfer-detail lines need one.
		builder.put(CardTransferFields.AMOUNT, cardTransferRequest.getTransferDetails().getAmount());
		builder.put(CardTransferFields.CVV2, TextUtils.removeSeparators(cardTransferRequest.getCardSelection().getCardInfo().getToken()));
		builder.put(CardTransferFields.PIN2, TextUtils.removeSeparators(cardTransferRequest.getCardSelection().getCardInfo().getUserId()));
		builder.put(CardTransferFields.EXPIRY_DATE, cardTransferRequest.getCardSelection().getCardInfo().getSession().toCodeString());
		builder.put(CardTransferFields.DESTINATION_CARD, TextUtils.removeSeparators(cardTransferRequest.getTransferDetails().getDestinationAccountNo()));
		builder.put(CardTransferFields.SOURCE_CARD, TextUtils.removeSeparators(cardTransferRequest.getTransferDetails().getSourceAccount()));
		// The pattern yyMMddHHmmss gives a 12-digit local-time stamp: two digits each for year,
		// month, day, hour on a 24-hour clock, minute and second.
		builder.put(CardTransferFields.LOCAL_TRANSACTION_DATE_TIME, DateUtils.formatDate(new Date(), "yyMMddHHmmss"));
		builder.put(CardTransferFields.SOURCE_ACCOUNT, TextUtils.removeSeparators(cardTransferRequest.getTransferDetails().getSourceAccountNumber()));

		return builder;
	}
}
