/*
 * Parses a LedgerField reply into a CardlessTransferAddRequest body. The body gets the request
 * UUID and status, an optional ledger balance stored as the lower bound of a LongRange, and the
 * ticket expiration date and ticket stan copied into the destination and source card-number
 * fields.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.LedgerField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import app.common.TextUtils;

public class LedgerBalanceResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return CardlessTransferAddRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedEnvelope envelope = new ExtendedMessage();
		MessageParser formatter = new MessageParser(LedgerField.class, message);
		CardlessTransferAddRequest response = new CardlessTransferAddRequest();
		response.setRequestUUID(formatter.format(LedgerField.RQUID));
		response.setStatus((StatusDetail) formatter.parseValue(LedgerField.RESULT_CODE, StatusConverter.getInstance()));
		// The balance is converted only when its text is not blank, so a missing balance leaves
		// card info unset instead of passing blank text to LongConverter.
		if (TextUtils.isNotBlank(formatter.format(LedgerField.LEDGER_BALANCE))) {
			Long balanceValue = (Long) formatter.parseValue(LedgerField.LEDGER_BALANCE, LongConverter.getInstance());
			LongRange balance = new LongRange();
			balance.setLower(balanceValue);
			response.setCardInfo(balance);
		}
		response.setDestinationCardNo(formatter.format(LedgerField.TICKET_EXPIRATION_DATE));
		response.setSourceCardNo(formatter.format(LedgerField.TICKET_STAN));
		envelope.setBody(response);
		return envelope;
	}
}
