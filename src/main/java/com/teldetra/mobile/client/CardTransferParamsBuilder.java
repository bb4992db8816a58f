/*
 * Fills a CardTransferRequestFields message from a CardTransferRequest2 body. The amount and both
 * card numbers come from its amount info, and the CVV2, PIN2 and expiry values come from its card
 * info. Unlike the other builders here, it does not override isSecondLevelPasswordRequired.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.CardTransferRequestFields;
import com.teldetra.mobile.common.DateUtils;
import com.teldetra.mobile.common.MessageBuilder;
import java.util.Date;

public class CardTransferParamsBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<CardTransferRequestFields>(CardTransferRequestFields.class);
	}

	@Override
	protected MessageBuilder fillBuilder(final ResponseEnvelope envelope,
		final MessageBuilder builder) {
		// Card info must be set before building: the constructor creates only amountInfo, so an
		// unset cardInfo makes the getCardInfo calls below fail.
		final CardTransferRequest2 request = (CardTransferRequest2) envelope.getBody();
		builder.put(CardTransferRequestFields.AMOUNT, request.getAmountInfo().getAmount());
		builder.put(CardTransferRequestFields.CVV2,
			TextUtils.removeSeparators(request.getCardInfo().getToken()));
		builder.put(CardTransferRequestFields.PIN2,
			TextUtils.removeSeparators(request.getCardInfo().getUserId()));
		builder.put(CardTransferRequestFields.EXPIRY_DATE, request.getCardInfo().getSession().toCodeString());
		builder.put(CardTransferRequestFields.DESTINATION_CARD,
			TextUtils.removeSeparators(request.getAmountInfo().getDestinationAccountNo()));
		builder.put(CardTransferRequestFields.SOURCE_CARD,
			TextUtils.removeSeparators(request.getAmountInfo().getSourceAccount()));
		// Stamped with the current time at build as twelve digits, two each for year, month, day,
		// hour, minute and second.
		builder.put(CardTransferRequestFields.LOCAL_TRANSACTION_DATE_TIME,
			DateUtils.formatDate(new Date(), "yyMMddHHmmss"));
		return builder;
	}
}
