/*
 * Parses a balance response into an ExtendedMessage whose body is a
 * CardTransferWithRecipientRequest holding the request UUID, the status and, when present, the
 * balance.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import app.common.TextUtils;
import com.teldetra.mobile.common.BalanceResponseFields;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

public class BalanceInquiryTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return CardTransferWithRecipientRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String response) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<BalanceResponseFields>(BalanceResponseFields.class, response);
		final CardTransferWithRecipientRequest entity = new CardTransferWithRecipientRequest();
		entity.setRequestUUID(message.format(BalanceResponseFields.RQUID));
		entity.setStatus(
			(StatusDetail) message.parseValue(BalanceResponseFields.RESULT_CODE, StatusConverter.getInstance()));
		// A blank BALANCE field leaves cardInfo unset by this method instead of handing an empty
		// value to LongConverter.
		if (TextUtils.isNotBlank(message.format(BalanceResponseFields.BALANCE))) {
			final Long balance =
				(Long) message.parseValue(BalanceResponseFields.BALANCE, LongConverter.getInstance());
			// The single balance becomes a range with equal bounds; a balance of 1500 yields the
			// range 1500 to 1500.
			final LongRange range = new LongRange(balance, balance);
			entity.setCardInfo(range);
		}
		envelope.setBody(entity);
		return envelope;
	}
}
