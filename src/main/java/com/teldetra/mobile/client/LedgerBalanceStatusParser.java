/*
 * Parses a ledger-balance reply laid out by LedgerBalanceResponseFields into an
 * AccountBalanceResponse carrying the request UUID, a status and the balance as a Long, then wraps
 * it in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.LedgerBalanceResponseFields;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

public class LedgerBalanceStatusParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return AccountBalanceResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage responseEntity = new ExtendedMessage();
		MessageParser<LedgerBalanceResponseFields> format = new MessageParser<LedgerBalanceResponseFields>(LedgerBalanceResponseFields.class, response);

		AccountBalanceResponse entity = new AccountBalanceResponse();
		entity.setRequestUUID(format.format(LedgerBalanceResponseFields.RQUID));
		entity.setStatus(format.parseValue(LedgerBalanceResponseFields.RESULT_CODE, StatusConverter.getInstance()));
		// LongConverter turns the balance text into a Long; this line applies no scaling or sign
		// handling of its own.
		entity.setLedgerBalance(format.parseValue(LedgerBalanceResponseFields.LEDGER_BALANCE, LongConverter.getInstance()));
		responseEntity.setBody(entity);
		return responseEntity;
	}
}
